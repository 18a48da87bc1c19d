package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Welcome page with the ways to sign in: quick sign-up of this device (choose sex, then the server
 * creates the account), or the QQ / WeChat / phone page (RegisterUserActivity4).
 */
public class LoginActivity extends MichatBaseActivity implements View.OnClickListener {

    public RelativeLayout activityLogin;
    public ImageView ivLoginbgtop;
    public ImageView ivLoginbgdown;
    public RelativeLayout rlQuicklogin;
    public TextView tvQuicklogin;
    public RelativeLayout rlQqlogin;
    public RelativeLayout rlWxlogin;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        rlQuicklogin.setOnClickListener(this);
        rlQqlogin.setOnClickListener(this);
        rlWxlogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_quicklogin:
                Intent quick = new Intent(this, ChooseSexActivity.class);
                quick.putExtra("registerType", "new");
                startActivity(quick);
                finish();
                break;
            case R.id.rl_qqlogin:
            case R.id.rl_wxlogin:
                startActivity(new Intent(this, RegisterUserActivity4.class));
                break;
            default:
                break;
        }
    }
}
