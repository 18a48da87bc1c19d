package com.mm.michat.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.NewUserInfo;

import java.io.File;
import java.util.List;

import unnamed.AccountApi;
import unnamed.ActivityNavigator2;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.ImageUploader;
import unnamed.ImageUrls2;
import unnamed.PictureResultParser;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Completes a new account's data after a QQ / WeChat / phone login ("newuserinfo" prefills head
 * photo and nickname): head photo (picked and uploaded), nickname and signature, and for ladies
 * whether video and voice calls are taken. "完成" in the title bar saves and closes.
 */
public class QuickSetUserInfoBySelfActivity extends MichatBaseActivity {
    private static final int REQUEST_HEAD = 103;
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
    private String sex = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quicksetuserinfobyself;
    }

    @Override
    protected void initView() {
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
                ActivityNavigator2.openGallery(this, REQUEST_HEAD);
                break;
            case R.id.iv_cleannickname:
                etNickname.setText("");
                break;
            case R.id.iv_cleanmemotext:
                etMemotext.setText("");
                break;
            case R.id.videopricecid:
                sbVideopricecid.setChecked(!sbVideopricecid.isChecked());
                break;
            case R.id.soundpricecid:
                sbSoundpricecid.setChecked(!sbSoundpricecid.isChecked());
                break;
        }
    }

    @Override
    public void right_1_click() {
        final String nickname = etNickname.getText().toString().trim();
        if (StringUtils.isEmpty(nickname)) {
            ToastUtil.postShortToast("请输入昵称");
            return;
        }
        accountApi.updateFieldValue("nickname", nickname, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                UserSession.saveNickname(nickname);
                String memotext = etMemotext.getText().toString().trim();
                if (!StringUtils.isEmpty(memotext)) {
                    accountApi.updateFieldValue("memotext", memotext, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                        }

                        @Override
                        public void onFail(int errCode, String errorStr) {
                        }
                    });
                }
                if ("2".equals(sex)) {
                    accountApi.updateCanVideo(sbVideopricecid.isChecked() ? "1" : "0", null);
                    accountApi.updateCanVoice(sbSoundpricecid.isChecked() ? "1" : "0", null);
                }
                ToastUtil.postShortToast("资料已保存");
                finish();
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                ToastUtil.postShortToast(errorStr);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_HEAD || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> selected = PictureResultParser.parseResult(data);
        if (selected == null || selected.isEmpty()) {
            return;
        }
        LocalMedia media = selected.get(0);
        String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
        if (StringUtils.isEmpty(path)) {
            ToastUtil.postShortToast("图片文件损坏，请重新选择");
            return;
        }
        new ImageUploader().upload("image", new File(path), "Y", new DataCallback<ImageUrls2>() {
            @Override
            public void onSuccess(final ImageUrls2 urls) {
                accountApi.uploadHeadPhotos(urls.url, urls.smallUrl, urls.midleUrl, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ImageLoader.with(QuickSetUserInfoBySelfActivity.this).load(urls.url).into(ivHeadpho);
                    }

                    @Override
                    public void onFail(int errCode, String errorStr) {
                        ToastUtil.postShortToast(errorStr);
                    }
                });
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                ToastUtil.postShortToast("上传失败，请检查网络重新上传");
            }
        });
    }
}
