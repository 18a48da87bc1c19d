package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * SetUserPwdActivity: the screen whose views SetUserPwdBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SetUserPwdActivity extends MichatBaseActivity {

    public RelativeLayout rlTitlebar;
    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public TextView tvHint;
    public TextView tvPhonenumber;
    public EditText etPassword;
    public EditText etPasswordagain;
    public TextView tvHint2;
    public LinearLayout llSetuserloginpwd;
    public EditText etOldpwd;
    public TextInputLayout textInputLayoutName;
    public EditText etNewpwd;
    public EditText etNewpwdagain;
    public LinearLayout llChangeuserloginpwd;
    public TextView tvCommit;
    public ImageView ivHidepassword;
    public ImageView ivHidepassword2;
    public TextView tvForgetloginpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_pwd;
    }

    public void onViewClicked(View view) {
    }
}
