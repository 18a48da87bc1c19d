/*
 * onCreate binds the views and hands five switches to bindSwitch, each with its own
 * PreferenceStore key. Every other field is bound but left as the layout sets it.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.PreferenceStore;

/**
 * Message notification settings: sound and vibration for new messages and for incoming calls,
 * and whether notifications show the message text. Each switch shows and stores its setting in
 * PreferenceStore (1 on, 0 off), where the chat and call code read it. The other rows of the page
 * (do-not-disturb, follower hints, greeting settings, effects download) have no behaviour here.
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
        // Must come before bindSwitch, which uses the bound switches.
        ButterKnife.bind(this);
        bindSwitch(sbNewmsgvoice, PreferenceStore.newMessageVoiceKey);
        bindSwitch(sbNewmsgshake, PreferenceStore.newMessageVibrateKey);
        bindSwitch(sbNewcallvoice, PreferenceStore.newCallVoiceKey);
        bindSwitch(sbNewcallshake, PreferenceStore.newCallVibrateKey);
        // The first four keys are the same ones SystemSettingActivity uses, so a change on either
        // page shows on the other. The detail key is set only here.
        bindSwitch(sbShowMessageDetails, PreferenceStore.newMessageDetailKey);
    }

    /**
     * A stored 1 shows as on and any other number as off. Each later toggle writes 1 or 0 at once,
     * with no confirmation or network step.
     */
    private void bindSwitch(SwitchButton button, final String key) {
        // The initial state is set without an event and before the listener is attached, so just
        // opening the page never writes the store.
        button.setCheckedImmediatelyNoEvent(PreferenceStore.readInt(key) == 1);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceStore.saveInt(key, isChecked ? 1 : 0);
            }
        });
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
