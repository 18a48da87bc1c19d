package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * BindPhoneStatusActivity: the screen whose views BindPhoneStatusActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class BindPhoneStatusActivity extends MichatBaseActivity {

    public TextView bindedphonenumber;
    public RoundButton rbChangephonenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone_status;
    }

    public void onViewClicked(View view) {
    }
}
