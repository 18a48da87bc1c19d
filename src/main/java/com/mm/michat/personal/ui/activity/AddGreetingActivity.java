package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * AddGreetingActivity: the screen whose views AddGreetingBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class AddGreetingActivity extends MichatBaseActivity {

    public EditText etContent;
    public TextView tvMaxLength;
    public RoundButton rvCommit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_greeting;
    }
}
