/*
 * onCreate wires four rows to other pages, and onResume refreshes the phone-binding label. Nothing
 * is loaded from the network here. The label reads UserSession2 each time the page comes to the
 * front.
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
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;

import unnamed.StringUtils;
import unnamed.UrlHandler;
import unnamed.UserSession2;

/**
 * Account security: whether a phone is bound (tap: the bound-phone page, or binding when none is),
 * the login password page and the list of accounts on this device. The third-party binding,
 * account deletion, app lock and logout rows have no behaviour here.
 */
public class SystemSettingAccountActivity extends MichatBaseActivity {

    public ImageView devide01;
    public RelativeLayout rlBindphone;
    public SuperTextView stvBindweixin;
    public SuperTextView stvBindqq;
    public ImageView ivMore;
    public TextView tvHintcontent;
    public ImageView ivHinticon;
    public RelativeLayout rlAccountManager;
    public SuperTextView stvDestoryuserid;
    public SuperTextView stvLockapp;
    public RelativeLayout rlSetuserpwd;
    public ImageView ivSetpwdmore;
    public TextView tvSetpwdhintcontent;
    public ImageView ivSetpwdhinticon;
    public SuperTextView stvExitlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because the rows below are null until ButterKnife fills them.
        ButterKnife.bind(this);
        rlBindphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // in://bindmobile shows the bound number, or starts binding when none is bound.
                UrlHandler.handleUrl("in://bindmobile", SystemSettingAccountActivity.this);
            }
        });
        rlSetuserpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SetUserPwdActivity with no extras, so that page gets no state from here.
                startActivity(new Intent(SystemSettingAccountActivity.this, SetUserPwdActivity.class));
            }
        });
        rlAccountManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AccountListActivity, again with no extras.
                startActivity(new Intent(SystemSettingAccountActivity.this, AccountListActivity.class));
            }
        });
        stvLockapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown through the support fragment manager, so it lives as a
                // fragment of this activity.
                new LockSelfAccountDialog().show(getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvHintcontent.setText(StringUtils.isEmpty(UserSession2.getBindPhone()) ? "未绑定" : "已绑定");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting_account;
    }
}
