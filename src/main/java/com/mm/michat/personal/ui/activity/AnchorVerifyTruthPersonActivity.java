/*
 * Real-person verification screen. It rebuilds its whole display from a VerifyInfo fetched in
 * every onResume. The last VerifyInfo received is kept in info, so the click handler can decide
 * whether a live photo exists to preview. Returning from the head-photo page or the auth flow
 * triggers a fresh fetch, and that fetch shows the result.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.ui.widget.C2RoundAngleImageView;
import com.mm.michat.personal.ui.activity.verifynew.AnchorHeadImageActivity;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VerifyInfo;

/**
 * Real-person verification (RechargeHelper.openTruthPersonAuth). It loads the verification state
 * (AccountApi.fetchVerifyInfo) each time it comes to the front: the head photo, the live photo of
 * the last check and, when verified ("1"), the status page. The head photo is changed in
 * AnchorHeadImageActivity; "提交认证" and the live photo start the face check
 * (RechargeHelper.startAuthFlow, the person themself), whose result the next load shows; a photo
 * opens full screen. "联系客服" opens the chat with the app's secretary.
 */
public class AnchorVerifyTruthPersonActivity extends MichatBaseActivity {

    /**
     * These public fields are filled by the binding during ButterKnife.bind in onCreate, and they
     * must not be used before that call.
     */
    public LinearLayout content;
    public TextView tvChangeheadpho;
    public ImageView iv_auth_play;
    public ImageView ivVerifyphowatermark;
    public TextView tvChangeverifypho;
    public LinearLayout llBottom;
    public RelativeLayout addStatuslayout;
    public ImageView ivVerifystatus;
    public ImageView ivAnchorwarnimg;
    public TextView tvVerifystatus;
    public AlxUrlTextView tvVerifystatushint;
    public RoundButton rbAffirm;
    public RoundButton rbLianxikefu;
    public C2RoundAngleImageView ivHeadpho;
    public ImageView ivVerifypho;
    public C2RoundAngleImageView iv_auth;
    public TextView rbCommitverify;

    /**
     * This stays null until the first successful fetch. Until then, onViewClicked treats the
     * screen as having no live photo.
     */
    private VerifyInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before the texts and listeners below, because they use the bound
        // views.
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("真人认证", R.color.TitleBarTextColorPrimary);
        tvChangeheadpho.setText("更换头像");
        tvChangeverifypho.setText("重新认证");
        rbCommitverify.setText("提交认证");
        rbAffirm.setText("确定");
        rbLianxikefu.setText("联系客服");
        // "确定" only closes the screen. It is shown in the status layout, which appears when the
        // user is verified.
        rbAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rbLianxikefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeHelper.openSecretary(AnchorVerifyTruthPersonActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch happens in onResume rather than onCreate, so every return to this screen
        // reloads the state.
        new AccountApi().fetchVerifyInfo(new DataCallback<VerifyInfo>() {
            @Override
            public void onSuccess(VerifyInfo data) {
                // A null result leaves the previous display and info unchanged. A screen that is
                // closing is not updated.
                if (data == null || isFinishing()) {
                    return;
                }
                info = data;
                show(data);
            }

            @Override
            public void onFail(int code, String message) {
                // A code of -1 shows a generic network message. Any other code shows the server's
                // message.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    private void show(VerifyInfo data) {
        // midleheadpho is preferred and headpho is the fallback. When both are empty the image is
        // not loaded, so it keeps whatever it already shows.
        String head = StringUtils.isEmpty(data.midleheadpho) ? data.headpho : data.midleheadpho;
        if (!StringUtils.isEmpty(head)) {
            Glide.with(this).load(head).into(ivHeadpho);
        }
        // The same live photo goes into both the preview image and iv_auth. If it is empty,
        // neither view is loaded.
        boolean hasLivePhoto = !StringUtils.isEmpty(data.livingPhoto);
        if (hasLivePhoto) {
            Glide.with(this).load(data.livingPhoto).into(ivVerifypho);
            Glide.with(this).load(data.livingPhoto).into(iv_auth);
        }
        // The watermark is shown only for the exact string "1". Null or any other value hides it.
        ivVerifyphowatermark.setVisibility("1".equals(data.watermarkEnabled) ? View.VISIBLE : View.GONE);
        // The play icon and the warning image are always hidden by this method.
        iv_auth_play.setVisibility(View.GONE);
        // Only verify "1" counts as verified: the status layout is shown and the input content and
        // bottom bar are hidden. Any other value, such as "0" or null, reverses this and clears
        // both status texts.
        boolean verified = "1".equals(data.verify);
        addStatuslayout.setVisibility(verified ? View.VISIBLE : View.GONE);
        content.setVisibility(verified ? View.GONE : View.VISIBLE);
        llBottom.setVisibility(verified ? View.GONE : View.VISIBLE);
        ivAnchorwarnimg.setVisibility(View.GONE);
        tvVerifystatus.setText(verified ? "已通过真人认证" : "");
        tvVerifystatushint.setText(verified ? "认证头像与本人一致" : "");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchor_verify_truth_person;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_headpho:
                // truthMan is passed as false to the head-photo page.
                startActivity(new Intent(this, AnchorHeadImageActivity.class).putExtra("truthMan", false));
                break;
            case R.id.iv_verifypho:
                // A live photo that has already loaded opens in full-screen preview. If none
                // exists, or before the first fetch, the tap starts the face check instead.
                if (info != null && !StringUtils.isEmpty(info.livingPhoto)) {
                    startActivity(new Intent(this, SingleHeadPhoPreviewActivity.class).putExtra("headpho", info.livingPhoto));
                    break;
                }
                RechargeHelper.startAuthFlow(this, true);
                break;
            // These three ids share the face-check start, so adding another entry point only needs
            // another case here.
            case R.id.iv_auth:
            case R.id.round_auth:
            case R.id.rb_commit:
                RechargeHelper.startAuthFlow(this, true);
                break;
            default:
                break;
        }
    }
}
