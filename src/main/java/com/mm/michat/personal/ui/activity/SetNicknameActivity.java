package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * SetNicknameActivity: the screen whose views SetNicknameActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SetNicknameActivity extends MichatBaseActivity {

    public EditText etInput;
    public ImageView clearNumberImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_nickname;
    }
}
