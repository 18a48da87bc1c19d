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
 * PhoneFindAccountActivity: the screen whose views PhoneFindAccountBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class PhoneFindAccountActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public LinearLayout llAllcontent;
    public EditText etPhone;
    public EditText etAuthcode;
    public TextView tvGetauthcode;
    public LinearLayout llContent;
    public TextView rbCommit;
    public ImageView ivAuthcodestatus;
    public TextView tvAuthcodestatus;
    public LinearLayout llAuthcodestatus;
    public TextView tvVoiceverifycode;
    public ImageView ivClose;
    public TextView tvCountrycode;
    public ImageView tvRight;
    public ImageView ivClean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_find_account;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }
}
