package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import unnamed.BaseViewHolder2;

/**
 * SystemSettingActivity: the screen whose views SystemSettingActivityBinding binds. Only its views and the back action are written here; the rest of its job is not.
 */
public class SystemSettingActivity extends MichatBaseActivity {

    public EasyRecyclerView easyrectclerview;
    public SwitchButton sbNewmsgvoice;
    public SwitchButton sbNewmsgshake;
    public SwitchButton sbNewcallvoice;
    public SwitchButton sbNewcallshake;
    public SwitchButton sbdisturbenable;
    public SuperTextView stvDenial;
    public LinearLayout llDisturbenable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting;
    }

    /** One row of the list ({@code item_setting_view_holder}); its views are bound by SettingViewHolderBinding. */
    public class SettingViewHolder extends BaseViewHolder2<Object> {
        public TextView tvName;
        public TextView tvDesc;
        public SwitchButton sbSwitchbutton;

        public SettingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_setting_view_holder);
            ButterKnife.bind(this, itemView);
        }
    }
}
