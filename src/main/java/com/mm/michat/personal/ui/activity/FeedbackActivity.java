package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * FeedbackActivity: the screen whose views FeedbackActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class FeedbackActivity extends MichatBaseActivity {

    public EditText etContent;
    public TextView tvMaxLength;
    public EditText etContact;
    public ImageView clearNumberImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }
}
