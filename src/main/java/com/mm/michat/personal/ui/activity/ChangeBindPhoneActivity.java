package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * ChangeBindPhoneActivity: the screen whose views ChangeBindPhoneActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class ChangeBindPhoneActivity extends MichatBaseActivity {

    public TextView tvAuthcodehint;
    public TextView tvCountrycode;
    public ImageView tvRight;
    public TextView newphone;
    public EditText etPhone;
    public ImageView ivCleanphonenumber;
    public LinearLayout llContent;
    public TextView rbNext;
    public LinearLayout llFillinphonenumber;
    public TextView tvAuthhintcontent;
    public EditText etAuthcode;
    public ImageView ivCleanauthcode;
    public TextView tvGetauthcode;
    public ImageView ivAuthcodestatus;
    public TextView tvAuthcodestatus;
    public LinearLayout llAuthcodestatus;
    public TextView rbCommit;
    public LinearLayout llFillinauthcode;
    public TextView tvVoiceverifycode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_bind_phone;
    }
}
