/*
 * onCreate binds the views and registers with EventBus, and onDestroy unregisters, so the
 * subscriber methods receive events only between those two calls. initData first fills the adapter
 * from config JSON cached in preferences. It then asks AccountApi for a fresh UserConfigInfo and
 * replaces the rows, so the cached rows stay on screen until the server answers. The adapter picks
 * a switch holder or a page holder for each row from its type string, and both inner holders use
 * the outer newListParams and settingsRepo fields. Flipping a switch sends the row key with "1" or
 * "0" to the server, and the switch is set back if that call fails.
 */
package com.mm.michat.personal.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.ui.fragment.UpGradeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.ChatConstants;
import unnamed.SettingsRefreshEvent;
import unnamed.ValueWrapper;
import unnamed.AccountApi;
import unnamed.SettingsApi;
import unnamed.AppUtils;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ConfirmDialog2;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.HostConfig;
import unnamed.ActivityTaskManager;
import unnamed.ApiRequest2;
import unnamed.UrlHandler;
import unnamed.ImClient;
import unnamed.DataCallback;
import unnamed.UserInfoNavigator;
import unnamed.LoginModeHolder;

/**
 * Settings screen: a server-driven list of toggle and page rows above fixed rows for account,
 * cache, version, about and logout. It listens on EventBus for young-mode, login-mode and refresh
 * events.
 */
public class SystemSettingActivity2 extends MichatBaseActivity {
    @BindView(R.id.stv_denial)
    public SuperTextView stvDenial;

    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.stv_userdestory)
    public SuperTextView stvUserdestory;
    @BindView(R.id.stv_cleanappspace)
    public SuperTextView stvCleanappspace;
    @BindView(R.id.stv_check)
    public SuperTextView stvCheck;
    @BindView(R.id.stv_about)
    public SuperTextView stvAbout;
    @BindView(R.id.stv_exit)
    public SuperTextView stvExit;
    @BindView(R.id.stv_newmsg)
    public SuperTextView stvNewmsg;
    @BindView(R.id.stv_userhelp)
    public SuperTextView stvUserhelp;
    @BindView(R.id.stv_youngmode)
    public SuperTextView stvYoungmode;
    @BindView(R.id.stv_accountsecurity)
    public SuperTextView stvAccountsecurity;
    @BindView(R.id.stv_meiyan)
    public SuperTextView stv_meiyan;

    /**
     * Set to true only when the upgrade request fails with a code other than -900, and never
     * reset. When set, the version row shows a network-failure toast instead of the "already
     * latest" toast.
     */
    boolean upgradeCheckFailed = false;
    /**
     * Holds the last non-null upgrade info from checkUpgrade. While it is non-null, tapping the
     * version row opens UpGradeDialog with it.
     */
    Upgrade upgrade;

    /**
     * Shared by initData and every switch-row holder: it loads the row configuration and sends
     * each switch change to the server.
     */
    AccountApi settingsRepo = new AccountApi();
    private BaseRecyclerAdapter<UserConfigInfo.NewListparamBean> adapter;
    UserConfigInfo userConfigInfo = new UserConfigInfo();
    /**
     * Holds the rows the adapter was last filled with. Switch holders look up their key here by
     * holder position, so this list has to stay in the same order as the adapter's items.
     */
    List<UserConfigInfo.NewListparamBean> newListParams = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_systemsetting2;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setCenterText("设置", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);

        // Hides the youth-mode row when the app-wide vipState string is "3". equals is called on
        // vipState itself, so vipState must be non-null before this screen opens.
        if (MiChatApplication.vipState.equals("3")) {
            stvYoungmode.setVisibility(View.GONE);
        } else {
            stvYoungmode.setVisibility(View.VISIBLE);
        }

        adapter = new BaseRecyclerAdapter<UserConfigInfo.NewListparamBean>(this, newListParams) {
            @Override
            public BaseViewHolder2 onCreateHolder(ViewGroup parent, int viewType) {
                // View type 0 builds a switch row (SettingButtonViewHolder); any other type builds
                // a page row.
                return viewType == 0 ? new SettingButtonViewHolder(parent) : new SettingPageViewHolder(parent);
            }

            @Override
            public int getViewType(int position) {
                // Only type "page" maps to 1. "button", an empty type and any unknown type all map
                // to 0, so unrecognised entries render as switch rows. For example, type "link"
                // gives 0.
                UserConfigInfo.NewListparamBean newListparamBean = getItem(position);
                if (!StringUtils.isEmpty(newListparamBean.type) && newListparamBean.type.equals("button")) {
                    return 0;
                } else if (!StringUtils.isEmpty(newListparamBean.type) && newListparamBean.type.equals("page")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };
        easyrectclerview.setAdapter(adapter);

        // The SDK check limits this call to API 21 and up, which matches the LOLLIPOP target on
        // initView.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            easyrectclerview.setNestedScrollingEnabled(false);
        }

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        easyrectclerview.setLayoutManager(linearLayoutManager);

        /** 增加分割线 */
        DividerDecoration2 itemDecoration = new DividerDecoration2(Color.parseColor("#f1f1f1"), DisplayUtils2.dp2px(this, 0.5f), DisplayUtils2.dp2px(this, 12), DisplayUtils2.dp2px(this, 12));
        itemDecoration.setDrawLast(false);
        easyrectclerview.addItemDecoration(itemDecoration);

        String flavorInfo = UserSession.getAppCheck();

        // The compact app-check menu applies only when both conditions here hold, including
        // isappcheck being "1". Otherwise the layout's default rows stay as they are.
        if ("com.nightlove".equals("com.mitera.lvzhou") && "1".equals(MiChatApplication.isappcheck)) {
            showAppCheckMenu(flavorInfo);
        }

    }

    @Override
    public void left_1_click(boolean isJump) {
        super.left_1_click(isJump);
    }

    @Override
    protected void initData() {
        PreferenceStore pref = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE);
        // Reads the cached config from the system-setting preference table under helpsUrlKey. An
        // empty result means nothing is cached, and the adapter is left as it is until the network
        // reply arrives.
        String jsonData = pref.getString(HostConfig.UserConfigUrls.helpsUrlKey, "");
        if (!StringUtils.isEmpty(jsonData)) {
            ApiRequest2.parseResponse(jsonData);
            userConfigInfo = UserConfigInfo.PaseJsonData(jsonData);

            // A parse that returns null leaves the adapter untouched. A parsed config without
            // newlistparam clears it.
            if (userConfigInfo != null) {
                adapter.clear();
                if (userConfigInfo.newlistparam != null) {
                    newListParams = userConfigInfo.newlistparam;
                    adapter.addAll(newListParams);
                    adapter.setNotifyOnChange(true);
                }
            }
        }

        // On success, applyConfig clears the adapter first, so the server's rows replace the
        // cached ones. On failure only a log line is written and the cached rows stay.
        settingsRepo.fetchUserConfig(new DataCallback<UserConfigInfo>() {
            @Override
            public void onSuccess(UserConfigInfo config) {
                applyConfig(config);
            }

            // The rows, the shared userConfigInfo and the bind text change only when newlistparam
            // is present. The account-deletion click handler is attached whenever config is
            // non-null, and it opens config.destoryUrl through UrlHandler.
            public void applyConfig(UserConfigInfo config) {
                adapter.clear();
                if (config.newlistparam != null) {
                    userConfigInfo = config;
                    newListParams = config.newlistparam;
                    adapter.addAll(newListParams);
                    adapter.setNotifyOnChange(true);

                    // An empty bindstr keeps whatever right-hand text the account-security row
                    // already shows.
                    if (!StringUtils.isEmpty(config.bindstr)) {
                        stvAccountsecurity.setRightString(config.bindstr);
                    }
                }
                if (config != null) {
                    // A view holds one OnClickListener, so this listener replaces the one
                    // ButterKnife installed for stv_userdestory. From then on, taps open the
                    // deletion URL instead of reaching the empty case in onViewClicked.
                    stvUserdestory.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlHandler.handleUrl(config.destoryUrl, SystemSettingActivity2.this);
                        }
                    });
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger2.d(msg);
            }
        });
        // The upgrade check runs only under the same condition as the compact menu in initView.
        // When it does not run, upgrade stays null and upgradeCheckFailed stays false, so the
        // version row reports "already latest version".
        if ("com.nightlove".equals("com.mitera.lvzhou") && "1".equals(MiChatApplication.isappcheck)) {
            checkUpgrade();
        }

    }

    /**
     * Fills upgrade or upgradeCheckFailed asynchronously. The version row reads them when it is
     * tapped, so a tap before the reply arrives shows the "already latest" toast.
     */
    private void checkUpgrade() {
        SettingsApi settingsRepo = new SettingsApi();
        settingsRepo.fetchUpgrade(new DataCallback<Upgrade>() {

            @Override
            public void onSuccess(Upgrade data) {
                applyUpgrade(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -900 is kept out of the failure flag, so that failure still produces the
                // "already latest version" toast rather than the network-failure one.
                if (code != -900) {
                    upgradeCheckFailed = true;
                }
                Logger2.d(msg);
            }


            public void applyUpgrade(Upgrade upgrade) {
                // A null reply keeps any earlier upgrade value.
                if (upgrade != null) {
                    SystemSettingActivity2.this.upgrade = upgrade;
                }
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Pairs with the unregister call in onDestroy. EventBus requires at least one @Subscribe
        // method on a registered class, and this class has three.
        EventBus.getDefault().register(this);

    }

    /**
     * The empty body means the base implementation does not run; initView sets up titleBar
     * directly instead.
     */
    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYoungModeEventBus(ValueWrapper event) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (this.isFinishing() || this.isDestroyed()) {
                    return;
                } else {
                    this.finish();
                }
            } else {
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEventBus(LoginModeHolder event) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (this.isFinishing() || this.isDestroyed()) {
                    return;
                } else {
                    String loginmode = event.getLoginmode();
                    if (loginmode.equals("login")) {

                    } else if (loginmode.equals("logout")) {
                        this.finish();
                    }
                }
            } else {
                String loginmode = event.getLoginmode();
                if (loginmode.equals("login")) {

                } else if (loginmode.equals("logout")) {
                    this.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One handler for all fixed rows, dispatched on view id. The stv_userdestory case does nothing
     * here. Before applyConfig runs, a tap on that row lands in this empty case; afterwards
     * applyConfig's own listener handles it.
     */
    @OnClick({R.id.stv_about, R.id.stv_accountsecurity, R.id.stv_check, R.id.stv_cleanappspace, R.id.stv_denial, R.id.stv_exit
            , R.id.stv_meiyan, R.id.stv_newmsg, R.id.stv_userhelp, R.id.stv_youngmode, R.id.stv_userdestory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_denial:
                //拒绝页面
                RechargeHelper.openDenial(this);
                break;
            case R.id.stv_userdestory:
                break;
            case R.id.stv_accountsecurity:
                UserInfoNavigator.openAccountSecurity(this);
                break;
            case R.id.stv_newmsg:
                //消息通知
                startActivity(new Intent(this, SystemSettingMessageActivity.class));
                break;
            case R.id.stv_youngmode:
                //青少年模式
                UrlHandler.handleUrl("in://setadolescentmodel", this);
                break;
            case R.id.stv_meiyan:
                UrlHandler.handleUrl("in://beautysetting", this);
                break;
            case R.id.stv_userhelp:
                // The help URL comes from the sysSettingKey preferences under "helps_url". Nothing
                // opens when it is missing or empty.
                String userhelperurl = new PreferenceStore(PreferenceStore.sysSettingKey).getString("helps_url", "");
                if (!StringUtils.isEmpty(userhelperurl)) {
                    UrlHandler.handleUrl(userhelperurl, this);
                }
                break;
            case R.id.stv_check:
                // There are three outcomes. Upgrade info present opens the dialog; failing that, a
                // failed check shows the network-failure toast; otherwise the "already latest
                // version" toast appears.
                if (upgrade != null) {
                    UpGradeDialog addPhotoDialog = new UpGradeDialog(upgrade);
                    addPhotoDialog.show(getSupportFragmentManager());
                } else {
                    if (upgradeCheckFailed) {
                        ToastUtil.showShortToastCenter(this, "网络访问失败");
                    } else {
                        ToastUtil.showShortToastCenter(this, "已是最新版本");
                    }
                }
                break;
            case R.id.stv_cleanappspace:
                UserInfoNavigator.openCleanSpace(this);
                break;
            case R.id.stv_about:
                UserInfoNavigator.openAbout(this);
                break;
            case R.id.stv_exit:
                // Logout runs only from the positive button. The negative button's listener is
                // empty.
                ConfirmDialog2 dialog2 = new ConfirmDialog2(this).build();
                dialog2.setTitle("提示");
                dialog2.setMessage("确认退出登录");
                dialog2.setPositive("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                });
                dialog2.setNegative("再看看", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                dialog2.show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SettingsRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (this.isFinishing() || this.isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            initData();
        }
    }

    private void logout() {
        // Logs out of the IM client first, then calls the task manager's exit.
        ImClient.getInstance().logout();
        ActivityTaskManager.getInstance().exit();
    }


    /**
     * Rearranges the fixed rows for app-check mode. Account security moves to the top, the denial,
     * help, youth-mode and about rows are hidden, and the version and message rows are shown. The
     * check row's right-hand text is "当前版本" followed by the version name.
     */
    private void showAppCheckMenu(String tabList) {


        setTopMargin(stvAccountsecurity, 0);
        stvDenial.setVisibility(View.GONE);
        setTopMargin(stvCleanappspace, DisplayUtils2.dp2px(this,12));

        stvUserhelp.setVisibility(View.GONE);
        stvYoungmode.setVisibility(View.GONE);
        stvAbout.setVisibility(View.GONE);

        stvCheck.setVisibility(View.VISIBLE);
        stvNewmsg.setVisibility(View.VISIBLE);
        stvNewmsg.setLeftString("消息通知");
        stvCheck.setRightString("当前版本" + AppUtils.getAppVersionName(this)+"   ");

    }

    /**
     * Sets only the top margin and zeroes the other three. Views whose layout params are not
     * MarginLayoutParams are left as they are; requestLayout applies the new margin.
     */
    private void setTopMargin(View view, int marginValue){
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(0, marginValue, 0, 0);
            view.requestLayout();
        }
    }


    /**
     * Field initialisers run after the super constructor inflates item_systembuttonsetting, so
     * findView can already reach that layout's views.
     */
    public class SettingButtonViewHolder extends BaseViewHolder2 {
        @BindView(R.id.tv_buttoname)
        public TextView tvButtoname = (TextView) findView(R.id.tv_buttoname);
        @BindView(R.id.tv_hint)
        public TextView tvHint = (TextView) findView(R.id.tv_hint);
        @BindView(R.id.sb_switchbutton)
        public SwitchButton sbSwitchbutton = (SwitchButton) findView(R.id.sb_switchbutton);

        public SettingButtonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systembuttonsetting);
        }

        @Override
        public void setData(Object item) {
            final UserConfigInfo.NewListparamBean data = (UserConfigInfo.NewListparamBean) item;
            super.setData(data);

            tvButtoname.setText(data.name);
            if (!StringUtils.isEmpty(data.desc)) {
                tvHint.setText(data.desc);
                tvHint.setVisibility(View.VISIBLE);
            } else {
                tvHint.setVisibility(View.GONE);
            }
            // data.value must be non-null. "1" shows the switch on and anything else shows it off;
            // for example, "0" and "true" both show off.
            if (data.value.equals("1")) {
                sbSwitchbutton.setCheckedNoEvent(true);
            } else {
                sbSwitchbutton.setCheckedNoEvent(false);
            }
            // The listener is set again on every setData, so a recycled holder acts on the row it
            // is currently bound to.
            sbSwitchbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A non-empty viplevle other than 0 blocks the change. The switch is reset to
                    // match data.value and a VIP prompt is shown. Integer.valueOf throws
                    // NumberFormatException if viplevle is not numeric.
                    if (!StringUtils.isEmpty(data.viplevle) && Integer.valueOf(data.viplevle) != 0) {
                        if (data.value.equals("1")) {
                            sbSwitchbutton.setCheckedNoEvent(true);
                        } else {
                            sbSwitchbutton.setCheckedNoEvent(false);
                        }
                        ConfirmDialog2 dialog2 = new ConfirmDialog2(getContext()).build();
                        dialog2.setMessage("您还未开通该VIP特权，无法设置该选项");
                        dialog2.setPositive("开通VIP", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RechargeHelper.openVip(getContext());
                            }
                        });
                        dialog2.setNegative("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog2.setCancelable(false);
                        dialog2.show();
                    } else {
                        // Sends the row key, found in newListParams by holder position, with "1"
                        // or "0". On success the new state stays and a toast confirms it; on
                        // failure the switch flips back. For example, turning a switch on sends
                        // "1", and if the call fails the switch is set back to off.
                        String newValue = isChecked ? "1" : "0";
                        settingsRepo.fetchStringResult(newListParams.get(getPosition()).key, newValue, new DataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                if (newValue.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, "开启成功");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, "已关闭");
                                }
                                Logger2.d(data);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Logger2.d(msg);
                                if (newValue.equals("1")) {
                                    sbSwitchbutton.setCheckedNoEvent(false);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, "开启失败,请检查网络");
                                } else {
                                    sbSwitchbutton.setCheckedNoEvent(true);
                                    ToastUtil.showShortToastCenter(SystemSettingActivity2.this, "关闭失败，请检查网络");
                                }
                            }
                        });

                    }
                }
            });
        }
    }

    /**
     * A page row shows the entry name. A tap calls RechargeHelper.openPage with the entry only
     * when its lists is non-empty; otherwise the tap does nothing.
     */
    public class SettingPageViewHolder extends BaseViewHolder2 {
        @BindView(R.id.stv_page)
        public SuperTextView stvPage = (SuperTextView) findView(R.id.stv_page);

        public SettingPageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_systempagesetting);
        }

        @Override
        public void setData(Object item) {
            final UserConfigInfo.NewListparamBean data = (UserConfigInfo.NewListparamBean) item;
            super.setData(data);

            stvPage.setLeftString(data.name);
            stvPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.lists == null || data.lists.size() <= 0) {
                        return;
                    }

                    RechargeHelper.openPage(SystemSettingActivity2.this, data);
                }
            });
        }
    }

}
