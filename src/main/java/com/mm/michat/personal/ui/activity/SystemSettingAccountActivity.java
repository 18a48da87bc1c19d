package com.mm.michat.personal.ui.activity;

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
 * SystemSettingAccountActivity: the screen whose views AccountSettingBinding binds. Only its views and the back action are written here; the rest of its job is not.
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
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting_account;
    }
}
