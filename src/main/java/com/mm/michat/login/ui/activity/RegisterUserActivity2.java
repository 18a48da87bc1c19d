package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;

/**
 * The phone sign-in page of the first start: the same code sign-in as RegisterUserActivity, with
 * a password and an invitation code field, links to QQ/WeChat sign-in (RegisterUserActivity4) and
 * "跳过" to go on without signing in.
 */
public class RegisterUserActivity2 extends RegisterUserActivity {

    public EditText etAuthword;
    public EditText etInvieationcode;
    public RelativeLayout rlCode;
    public LinearLayout llQqlogin;
    public LinearLayout llWxlogin;
    public AlxUrlTextView tvAgreement;
    public TextView tvSkip;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registeruser2;
    }

    @Override
    protected void initView() {
        super.initView();
        View.OnClickListener third = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterUserActivity2.this, RegisterUserActivity4.class));
            }
        };
        llQqlogin.setOnClickListener(third);
        llWxlogin.setOnClickListener(third);
    }
}
