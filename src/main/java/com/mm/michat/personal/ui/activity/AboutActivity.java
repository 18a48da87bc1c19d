package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * AboutActivity: the screen whose views AboutActivityBinder binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class AboutActivity extends MichatBaseActivity {

    public ImageView ivLogo;
    public TextView tvVersionname;
    public SuperTextView stvUserhelp;
    public SuperTextView stvCheckversion;
    public RoundButton rbLianxikefu;
    public TextView tvCompanyname;
    public TextView tvBianhao;
    public SuperTextView stvUseragreement;
    public SuperTextView stvPrivacypolicy;
    public TextView appName;
    public SuperTextView stvLvzhouPrivacypolicy;
    public SuperTextView stvLvzhouServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }
}
