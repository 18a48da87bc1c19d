/*
 * Sets up the account-recovery menu. After ButterKnife binds the views, onCreate writes the page
 * title and the phone row's label and hides the other two rows. Clicks reach onViewClicked, which
 * either closes the page (back arrow) or starts PhoneFindAccountActivity, and ignores every other
 * id.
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
 * Chooses how to find a lost account (UserInfoNavigator.openFindAccount). Only the phone row is wired (its binding gives it the click); it opens PhoneFindAccountActivity. The WeChat and QQ
 * rows have no click in the binding and stay hidden.
 */
public class FindAccountActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public RelativeLayout rlTitlebar;
    public SuperTextView stvFindbywx;
    public SuperTextView stvFindbyqq;
    public ImageView ivTopback;
    public SuperTextView stvFindbyphone;

    /**
     * Returns false so the base class's titleBar is not used; this page writes its title on
     * tvCentertitle instead.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCentertitle.setText("找回账号");
        stvFindbyphone.setText("通过手机号找回账号");
        stvFindbywx.setVisibility(View.GONE);
        stvFindbyqq.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_account;
    }

    /**
     * Public so the binding can call it; it tells the views apart by id only, and unknown ids fall
     * through to default and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.stv_findbyphone:
                startActivity(new Intent(this, PhoneFindAccountActivity.class));
                break;
            default:
                break;
        }
    }
}
