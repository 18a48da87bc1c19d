package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * SystemSettingMessageActivity: the screen whose views SystemSettingMessageActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SystemSettingMessageActivity extends MichatBaseActivity {

    public SwitchButton sbNewmsgvoice;
    public SwitchButton sbNewmsgshake;
    public SwitchButton sbNewcallvoice;
    public SwitchButton sbNewcallshake;
    public SwitchButton disturbenable;
    public LinearLayout llDisturbenable;
    public SwitchButton sbFllowerhint;
    public LinearLayout llfollowhint;
    public LinearLayout llMiandarao;
    public SwitchButton sbSayhelloSet;
    public LinearLayout layoutSetSayhelloPage;
    public SwitchButton sbShowMessageDetails;
    public ProgressBar progress_effect;
    public TextView tv_effect_progress;
    public SuperTextView stvChoosetime;
    public SuperTextView txtSayhelloSet;
    public LinearLayout ll_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting_message;
    }

    public void onViewClicked(View view) {
    }

    public void onViewClicked() {
    }
}
