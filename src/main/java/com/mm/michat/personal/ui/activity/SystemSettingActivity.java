/*
 * Two kinds of switch share this page. The four local ones are set up synchronously through
 * bindSwitch. The server rows arrive later through a single fetchUserConfig call into the adapter.
 * Each SettingViewHolder flips its switch at once and sends the change with the shared accountApi.
 * It then keeps the row in step: the value is recorded on success, and the switch is rolled back
 * on failure.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.UserConfigInfo;

import unnamed.AccountApi;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.PreferenceStore;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * The older settings page: sound and vibration for new messages and calls (stored in
 * PreferenceStore, 1 on / 0 off, where the chat and call code read them, as
 * SystemSettingMessageActivity does), the block list (RechargeHelper.openDenial), and the server's
 * switch settings (AccountApi.fetchUserConfig, rows of type "button"), each sent with
 * AccountApi.fetchStringResult(key, "1"/"0"); a VIP-only switch stays as it was and opens the VIP
 * page. The do-not-disturb row has no setting behind it here and stays hidden.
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

    /**
     * Holds only the "button" rows of the last successful fetch; it is filled in the fetch
     * callback and never before.
     */
    private BaseRecyclerAdapter<UserConfigInfo.NewListparamBean> adapter;
    /**
     * One instance serves both the initial fetch and every row's write request.
     */
    private final AccountApi accountApi = new AccountApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the switch and list setup below, which use the bound views.
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("设置", R.color.TitleBarTextColorPrimary);
        bindSwitch(sbNewmsgvoice, PreferenceStore.newMessageVoiceKey);
        bindSwitch(sbNewmsgshake, PreferenceStore.newMessageVibrateKey);
        bindSwitch(sbNewcallvoice, PreferenceStore.newCallVoiceKey);
        bindSwitch(sbNewcallshake, PreferenceStore.newCallVibrateKey);
        llDisturbenable.setVisibility(View.GONE);
        stvDenial.setText("黑名单");
        stvDenial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeHelper.openDenial(SystemSettingActivity.this);
            }
        });
        // Every row uses SettingViewHolder, whatever the viewType.
        adapter = new BaseRecyclerAdapter<UserConfigInfo.NewListparamBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new SettingViewHolder(parent);
            }
        };
        easyrectclerview.setLayoutManager(new LinearLayoutManagerWrapper(this));
        easyrectclerview.setAdapter(adapter);
        accountApi.fetchUserConfig(new DataCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo config) {
                // Cleared before the null check, so a repeated callback never duplicates rows, and
                // a null config or a null list leaves the list empty.
                adapter.clear();
                if (config == null || config.newlistparam == null) {
                    return;
                }
                for (UserConfigInfo.NewListparamBean bean : config.newlistparam) {
                    // Only rows of type "button" are shown, in server order. For example, types
                    // button, other, button give two rows: the first and the third.
                    if ("button".equals(bean.type)) {
                        adapter.addAll(java.util.Collections.singletonList(bean));
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 gets a fixed network message. Any other code shows the server's message
                // as given.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    /**
     * Shows the stored setting (1 is on, any other number off), then writes 1 or 0 back on every
     * toggle.
     */
    private void bindSwitch(SwitchButton button, final String key) {
        // Set without an event and before the listener exists, so opening the page never writes
        // the store.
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
        return R.layout.activity_system_setting;
    }

    /** One row of the list ({@code item_setting_view_holder}); its views are bound by SettingViewHolderBinding. */
    public class SettingViewHolder extends BaseViewHolder2<UserConfigInfo.NewListparamBean> {
        public TextView tvName;
        public TextView tvDesc;
        public SwitchButton sbSwitchbutton;

        public SettingViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_setting_view_holder);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final UserConfigInfo.NewListparamBean data) {
            tvName.setText(data.name);
            tvDesc.setText(data.desc);
            tvDesc.setVisibility(StringUtils.isEmpty(data.desc) ? View.GONE : View.VISIBLE);
            final boolean on = "1".equals(data.value);
            // NoEvent matters here: the previous row's listener is still attached at this point,
            // and a normal set would send that row's key to the server.
            sbSwitchbutton.setCheckedNoEvent(on);
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // A row that needs VIP blocks the change. For example, viplevle "2" blocks,
                    // while "0" or an empty value lets the toggle through.
                    if (!StringUtils.isEmpty(data.viplevle) && StringUtils.toInt(data.viplevle) != 0) {
                        // Goes back to data.value, the last confirmed value, without firing this
                        // listener again.
                        sbSwitchbutton.setCheckedNoEvent("1".equals(data.value));
                        ToastUtil.showShortToastCenter(SystemSettingActivity.this, "您还未开通该VIP特权，无法设置该选项");
                        RechargeHelper.openVip(SystemSettingActivity.this);
                        return;
                    }
                    final String newValue = isChecked ? "1" : "0";
                    // The switch already shows the new state while the request runs; the callback
                    // either confirms it or undoes it.
                    accountApi.fetchStringResult(data.key, newValue, new DataCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Recorded only on success, so a later rebind or VIP revert shows what
                            // the server accepted.
                            data.value = newValue;
                            ToastUtil.showShortToastCenter(SystemSettingActivity.this, isChecked ? "开启成功" : "已关闭");
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // Rolled back without an event, so the undo does not send a second
                            // request.
                            sbSwitchbutton.setCheckedNoEvent(!isChecked);
                            ToastUtil.showShortToastCenter(SystemSettingActivity.this, isChecked ? "开启失败,请检查网络" : "关闭失败，请检查网络");
                        }
                    });
                }
            });
        }
    }
}
