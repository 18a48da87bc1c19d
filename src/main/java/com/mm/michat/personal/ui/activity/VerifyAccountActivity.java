/*
 * onCreate sets the texts and hides two rows. Clicks reach onViewClicked, which routes them by
 * view id.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Chooses how to verify the account (UserInfoNavigator.openVerifyAccount). Only the phone row is wired (its binding gives it the click); it opens PhoneVerifyAccountActivity. The WeChat and QQ
 * rows have no click in the binding and stay hidden.
 */
public class VerifyAccountActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public SuperTextView stvFindbywx;
    public SuperTextView stvFindbyqq;
    public ImageView ivTopback;
    public SuperTextView stvFindbyphone;

    @Override
    protected boolean hasTitleBar() {
        // False means no base title bar; the layout's rlTitlebar, with tvCentertitle and
        // ivTopback, stands in for it.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCentertitle.setText("验证账号");
        stvFindbyphone.setText("通过手机号验证账号");
        // Hidden in code, so the visibility the layout gives these rows does not matter.
        stvFindbywx.setVisibility(View.GONE);
        stvFindbyqq.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_verify_account;
    }

    public void onViewClicked(View view) {
        // iv_topback finishes this page. stv_findbyphone opens PhoneVerifyAccountActivity with no
        // extras and keeps this page on the back stack. Any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.stv_findbyphone:
                startActivity(new Intent(this, PhoneVerifyAccountActivity.class));
                break;
            default:
                break;
        }
    }
}
