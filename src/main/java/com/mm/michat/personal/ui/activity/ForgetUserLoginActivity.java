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
 * ForgetUserLoginActivity: the screen whose views ForgetUserLoginActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class ForgetUserLoginActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public RelativeLayout rlTitlebar;
    public TextView tvCommit;
    public RelativeLayout rlPhone;
    public TextView tvCountrycode;
    public EditText etPhone;
    public ImageView ivCleanphone;
    public TextView tvPhonenumhint;
    public EditText etAuthcode;
    public TextView tvGetauthcode;
    public EditText etNewpwd;
    public TextInputLayout textInputLayoutName;
    public LinearLayout llSetpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_user_login;
    }
}
