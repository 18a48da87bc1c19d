/*
 * Fills in the new account's profile, reusing the static helpers of
 * QuickSetUserInfoBySelfActivity2 for the head photo, the nickname and single fields. initView
 * prefills from the intent and shows the call switches only for sex "2". right_1_click saves the
 * nickname first and only on success sends the remaining fields and closes.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.NewUserInfo;

import unnamed.AccountApi;
import unnamed.ActivityNavigator2;
import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Completes a new account's data after a QQ / WeChat / phone login ("newuserinfo" prefills head
 * photo and nickname): head photo (picked and uploaded), nickname and signature, and for ladies
 * whether video and voice calls are taken. "完成" in the title bar saves and closes.
 */
public class QuickSetUserInfoBySelfActivity extends MichatBaseActivity {
    public ImageView ivHeadpho;
    public ImageView addheadpho;
    public EditText etNickname;
    public ImageView ivCleannickname;
    public EditText etMemotext;
    public ImageView ivCleanmemotext;
    public SuperTextView videopricecid;
    public SwitchButton sbVideopricecid;
    public SuperTextView soundpricecid;
    public SwitchButton sbSoundpricecid;
    public LinearLayout layoutPrice;

    private final AccountApi accountApi = new AccountApi();
    /**
     * Stays "" when no newuserinfo extra is given, which hides the call switches and skips saving
     * them.
     */
    private String sex = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself;
    }

    @Override
    protected void initView() {
        // The title bar may be absent, so it is only set up when present.
        if (titleBar != null) {
            titleBar.setCenterText("完善资料", R.color.black);
            titleBar.setRightText("完成", R.color.colorPrimary);
        }
        NewUserInfo info = (NewUserInfo) getIntent().getSerializableExtra("newuserinfo");
        if (info != null) {
            sex = info.sex;
            if (!StringUtils.isEmpty(info.headpho)) {
                ImageLoader.with(this).load(info.headpho).into(ivHeadpho);
            }
            if (!StringUtils.isEmpty(info.nickname)) {
                etNickname.setText(info.nickname);
            }
        }
        layoutPrice.setVisibility("2".equals(sex) ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
            case R.id.addheadpho:
                // Uses REQUEST_HEAD of QuickSetUserInfoBySelfActivity2 so that its onHeadPicked
                // accepts the result forwarded from onActivityResult.
                ActivityNavigator2.openGallery(this, QuickSetUserInfoBySelfActivity2.REQUEST_HEAD);
                break;
            case R.id.iv_cleannickname:
                etNickname.setText("");
                break;
            case R.id.iv_cleanmemotext:
                etMemotext.setText("");
                break;
            case R.id.videopricecid:
                // Tapping the row flips its switch.
                sbVideopricecid.setChecked(!sbVideopricecid.isChecked());
                break;
            case R.id.soundpricecid:
                sbSoundpricecid.setChecked(!sbSoundpricecid.isChecked());
                break;
        }
    }

    @Override
    public void right_1_click() {
        // An empty nickname stops here with a hint and the page stays open; the other saves and
        // closing run only after the nickname was saved.
        QuickSetUserInfoBySelfActivity2.saveNickname(accountApi, etNickname, new Runnable() {
            @Override
            public void run() {
                // An empty signature is not sent. The saves here are not awaited, so the success
                // toast and finish follow at once, whatever the server answers.
                QuickSetUserInfoBySelfActivity2.saveField(accountApi, "memotext", etMemotext.getText().toString().trim());
                if ("2".equals(sex)) {
                    // Switch state is sent as "1" for on and "0" for off.
                    accountApi.updateCanVideo(sbVideopricecid.isChecked() ? "1" : "0", null);
                    accountApi.updateCanVoice(sbSoundpricecid.isChecked() ? "1" : "0", null);
                }
                ToastUtil.postShortToast("资料已保存");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike QuickSetUserInfoBySelfActivity2, a pick without a usable file path shows a
        // message here.
        QuickSetUserInfoBySelfActivity2.onHeadPicked(this, accountApi, ivHeadpho, requestCode, resultCode, data, "图片文件损坏，请重新选择");
    }
}
