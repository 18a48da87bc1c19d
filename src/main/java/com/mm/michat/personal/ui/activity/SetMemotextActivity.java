package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * SetMemotextActivity: the screen whose views SetMemotextActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SetMemotextActivity extends MichatBaseActivity {

    public EditText etInput;
    public TextView tvMaxLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_memotext;
    }
}
