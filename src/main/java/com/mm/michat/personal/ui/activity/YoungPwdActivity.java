package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

/**
 * YoungPwdActivity: the screen whose views YoungPwdActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class YoungPwdActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public RelativeLayout rlTitlebar;
    public TextView tvPasswordtitle;
    public TextView tvPasswordhint;
    public VerificationCodeEditText vcedpassword;
    public LinearLayout llSetpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_young_pwd;
    }
}
