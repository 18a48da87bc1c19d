/*
 * Runs the home screen: a three-page ViewPager of fragments, plus a side drawer that holds the
 * user's profile header and a menu list built from server data. initView applies cached system
 * parameters at once and then fetches fresh ones. It also uploads device info to fill UserSession
 * and pulls stored server messages once the fetch interval has passed. initData fills the drawer
 * menu from cache and then from the network. Network results arrive through DataCallback instances
 * and the main-thread mHandler. EventBus subscribers react to login, profile, status, URI and
 * push-token events by refreshing the header, reloading parameters or opening links, and they
 * share sysParam and several MiChatApplication and UserSession statics.
 */
package com.mitera.lvzhou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.lvzhou.fragment.DivinePeachFragment;
import com.mitera.lvzhou.fragment.FriendFragment;
import com.mitera.lvzhou.fragment.MessageFragment;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.impush.PushBean;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.personal.entity.MessageData;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.ActivityNavigator;
import unnamed.ChatConstants;
import unnamed.ChatManager;
import unnamed.CallLogger;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.DividerDecoration2;
import org.greenrobot.eventbus.EventBus;
import android.support.v4.app.FragmentManager;
import unnamed.HostConfig;
import unnamed.HomeInitEvent;
import unnamed.ImageLoader2;
import unnamed.ImageUrlUtil;
import unnamed.LineMenuAdapter;
import unnamed.LoginModeHolder;
import unnamed.Logger2;
import android.support.v4.app.FragmentPagerAdapter;
import unnamed.PersonalHintTime;
import unnamed.PositionHolder;
import unnamed.PreferenceStore;
import unnamed.ProfileSlotD;
import unnamed.ProfileSlotH;
import unnamed.PushHelper;
import unnamed.PushTokenEvent;
import unnamed.RechargeHelper;
import unnamed.SettingsApi;
import unnamed.StatusInfo;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Task;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UriEvent;
import unnamed.UrlHandler;
import unnamed.UserInfoEvent;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;
import unnamed.ZegoApiManager;

/**
 * Fills in the hooks LvzhouBaseActivity declares (beforeCreate, initView, initData,
 * getLayoutResId, hasTitleBar) and adds EventBus handlers on top.
 */
public class HomePageActivity extends LvzhouBaseActivity{

    /**
     * Built once in initView from the sysParam held at that moment; later parameter results go
     * through applySysParam and do not rebuild the pages.
     */
    MainPagerAdapter pagerAdapter;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.navigation_view)
    public NavigationView navigationView;
    @BindView(R.id.rl_head)
    public RelativeLayout rlHead;
    @BindView(R.id.tv_nichen)
    public TextView tvNichen;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.iv_head)
    public CircleImageView ivHead;
    @BindView(R.id.viewPger)
    public ViewPager viewPger;
    /**
     * Replaced in onNewIntent from the extra stored under PushHelper.pushBeanKey.
     */
    PushBean pushBean;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlv_linemenu;
    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlv_linemenu2;
    /**
     * Latest drawer-menu payload, first parsed from the cached JSON and then overwritten by the
     * network result, even a null one.
     */
    PersonalListBean personalListBean;
    LineMenuAdapter lineMenuAdapter;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;
    @BindView(R.id.ll_taohua)
    public LinearLayout ll_taohua;
    @BindView(R.id.ll_friend)
    public LinearLayout ll_friend;
    @BindView(R.id.ll_msg)
    public LinearLayout ll_msg;
    @BindView(R.id.iv_friend)
    public ImageView iv_friend;
    @BindView(R.id.iv_msg)
    public ImageView iv_msg;
    @BindView(R.id.tv_friend)
    public TextView tv_friend;
    @BindView(R.id.tv_msg)
    public TextView tv_msg;

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();


    /**
     * Shared by the three sysParam fetch callbacks. It starts as an empty bean, initView swaps in
     * a fresh bean when the cache parse yields null, and the callbacks replace it only with
     * non-null results.
     */
    SysParamBean sysParam = new SysParamBean();

    /**
     * Reset to false on every applySysParam call and set to true only on that method's
     * early-return path.
     */
    boolean configUnchanged = false;
    /**
     * Set before the request goes out, so a token is sent at most once per activity instance, even
     * if that send fails.
     */
    public boolean pushTokenSent = false;

    /**
     * Used only by initData; the other fetch methods create their own local SettingsApi.
     */
    SettingsApi settingsApi = new SettingsApi();

    /**
     * The list given to lineMenuAdapter. applyLineMenu swaps in the server list, and the click
     * handler reads url, name and right_* fields from it by adapter position.
     */
    List<PersonalListBean.LineMenuItem> lineMenuItems = new ArrayList<PersonalListBean.LineMenuItem>();

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // A translucent status bar lets the layout draw beneath it. That is why the bar height is
        // measured here and later passed to every page fragment.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // getIdentifier returns 0 when the platform has no such dimension, so the pixel size
            // is read only for a positive id.
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(
                        resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.getInstance(), 20); // 如果没取到，就赋值默认的20
            }
        } catch (Exception e) {
            // A failed lookup is only logged; statusBarHeight then keeps whatever value it had
            // reached, 0 at the start.
            Logger2.e(e.getMessage());
        }

    }

    @Subscribe
    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }



    @Override
    protected void initView() {
        // Sets the static flag and tells other subscribers the home screen is initialising.
        MiChatApplication.nsfwLoaded = true;
        EventBus.getDefault().post(new HomeInitEvent());
        // Cached parameters are applied first so the screen does not wait on the network.
        // backOnline false allows applySysParam's early return when isappcheck has not changed.
        sysParam = loadLocalSysParam();
        if (sysParam != null) {
            applySysParam(sysParam, false);
        } else {
            sysParam = new SysParamBean();
        }

        SettingsApi settingsApi = new SettingsApi();
        // On success a non-null result replaces sysParam, and the parameters are reapplied with
        // backOnline true, which always reaches the save path. On failure the current sysParam is
        // reapplied with backOnline false.
        settingsApi.fetchSysParam(true, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSysParam((SysParamBean)o);
            }

            public void handleSysParam(SysParamBean sysParamBean) {
                if (sysParamBean != null) {
                    sysParam = sysParamBean;
                }
                applySysParam(sysParam, true);
            }

            @Override
            public void onFail(int error, String message) {
                applySysParam(sysParam, false);
            }
        });
        fetchPersonalInfo();

        fetchMessagesIfDue();

        // The fetch above is asynchronous, so the fragments receive the cached or empty
        // parameters, not the network ones.
        pagerAdapter = new HomePageActivity.MainPagerAdapter(getSupportFragmentManager(),sysParam);


        viewPger.setAdapter(pagerAdapter);
        // The adapter's own listener methods are empty; the anonymous listener below is what
        // tracks the selected page.
        viewPger.addOnPageChangeListener(pagerAdapter);

        // With three pages, a limit of 3 keeps every fragment alive while the others are shown.
        viewPger.setOffscreenPageLimit(3);


        //当viewpager 当前显示界面索引更新时
        viewPger.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem from the tab clicks also triggers this callback, so
                // currentPosition follows both swipes and clicks.
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both drawer lists turn off vertical scrolling in their layout managers.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManagerWrapper layoutManager2 = new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lineMenuAdapter = new LineMenuAdapter(lineMenuItems,this);
        rlv_linemenu.setAdapter(lineMenuAdapter);
        rlv_linemenu.setLayoutManager(layoutManager);
        // The second list gets a layout manager and divider here, but no adapter.
        rlv_linemenu2.setLayoutManager(layoutManager2);
        DividerDecoration2 decoration1 = new DividerDecoration2(Color.parseColor("#e5e5e5"), DisplayUtils2.dp2px(this,0f), DisplayUtils2.dp2px(this, 12f),0);
        DividerDecoration2 decoration2 = new DividerDecoration2(Color.parseColor("#e5e5e5"), DisplayUtils2.dp2px(this,0f), DisplayUtils2.dp2px(this, 12f),0);
        rlv_linemenu.addItemDecoration(decoration1);
        rlv_linemenu2.addItemDecoration(decoration2);

        LineMenuAdapter.OnItemClickListener itemClickListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Negative positions, such as a holder no longer bound to a row, are ignored
                // before any list lookup.
                if (pos < 0) return;
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem item = lineMenuAdapter.getItem(pos);
                UmengEventReporter.getInstance().reportSubPageMain(item.name);
                // A hint such as "red,5" marks an unread badge, and the number after the first
                // comma becomes personalHintTime.time (5 here). Without a comma, indexOf gives -1,
                // the whole hint is parsed, and Integer.valueOf throws NumberFormatException.
                if (!StringUtils.isEmpty(item.hint)&&item.hint.contains("red")) {
                    personalHintTime.type = item.id;
                    personalHintTime.time = Integer.valueOf(item.hint.substring(item.hint.indexOf(",") + 1, item.hint.length()));
                    personalHintTime.isClick = true;
                    // The badge click is saved through PersonalHintTime, and then the adapter
                    // clears the hint for that row.
                    personalHintTime.update();
                    lineMenuAdapter.clearHint(pos);
                }
                String url1 = lineMenuItems.get(pos).url;
                String name = lineMenuItems.get(pos).name;
                String right_name = lineMenuItems.get(pos).right_name;
                String right_url = lineMenuItems.get(pos).right_url;
                if ("in://lockaccount".equals(url1)) {
                    LockSelfAccountDialog dialog = new LockSelfAccountDialog();
                    dialog.show(getSupportFragmentManager());
                } else {
                    RechargeHelper.openWebPage(HomePageActivity.this, ImageUrlUtil.getUrlType(url1), url1, name, right_name, right_url);
                }
                // Every handled click, badge or not, posts an unread-status refresh.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadStatus(true,4));
            }
        };
        lineMenuAdapter.setOnItemClickListener(itemClickListener);

    }

    /**
     * Tab layout: ll_friend shows page 0, ll_taohua page 1 and ll_msg page 2. Each click sets the
     * chosen tab to #36B496 and the others to #999999. ll_taohua has no icon of its own here, so
     * it sets both other tabs to their normal state. Swipes do not restyle the tabs.
     */
    @OnClick({R.id.rl_head,R.id.rb_reloading,R.id.ll_friend,R.id.ll_msg,R.id.ll_taohua})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head:

                ActivityNavigator.openUserPage(this, UserSession.getUserid());
                break;
            case R.id.rb_reloading:
                // Uses the variant that shows toasts on failure rather than reapplying cached
                // parameters.
                reloadSysParamWithToast();
                break;
            case R.id.ll_friend:
                iv_friend.setImageResource(R.drawable.lvzhou_friend_select);
                iv_msg.setImageResource(R.drawable.lvzhou_msg_normal);
                tv_friend.setTextColor(Color.parseColor("#36B496"));
                tv_msg.setTextColor(Color.parseColor("#999999"));
                viewPger.setCurrentItem(0, true);
                break;
            case R.id.ll_msg:
                iv_friend.setImageResource(R.drawable.lvzhou_friend_normal);
                iv_msg.setImageResource(R.drawable.lvzhou_msg_select);
                tv_friend.setTextColor(Color.parseColor("#999999"));
                tv_msg.setTextColor(Color.parseColor("#36B496"));
                viewPger.setCurrentItem(2, true);
                break;
            case R.id.ll_taohua:
                iv_friend.setImageResource(R.drawable.lvzhou_friend_normal);
                iv_msg.setImageResource(R.drawable.lvzhou_msg_normal);
                tv_friend.setTextColor(Color.parseColor("#999999"));
                tv_msg.setTextColor(Color.parseColor("#999999"));
                viewPger.setCurrentItem(1, true);
                break;
        }
    }



    /**
     * Tries SYSTEM_SETTING_TABLE_ALT first and falls back to SYSTEM_SETTING_TABLE only when that
     * string is empty. With both empty it returns an empty bean, and otherwise it returns whatever
     * paseSysPamData produces, which initView checks for null.
     */
    public SysParamBean loadLocalSysParam() {
        SysParamBean sysParamBean = new SysParamBean();
        PreferenceStore preferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
        String json = preferenceStore.getString(HostConfig.SysParamUrls.SYS_PARAM_KEY, "");
        if (!StringUtils.isEmpty(json)) {
            sysParamBean = SysParamBean.paseSysPamData(json);
        } else {
            json = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE).getString(HostConfig.SysParamUrls.SYS_PARAM_KEY, "");
            if (!StringUtils.isEmpty(json)) {
                sysParamBean = SysParamBean.paseSysPamData(json);
            }
        }
        return sysParamBean;
    }

    /**
     * 通过网络重新加载系统参数。刷新按钮的回调
     */
    public void reloadSysParamWithToast() {
        // Unlike reloadSysParam, a null success result leaves everything untouched, and a failure
        // does not reapply parameters.
        SettingsApi settingsApi = new SettingsApi();
        settingsApi.fetchSysParam(true, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSysParam((SysParamBean)o);
            }

            public void handleSysParam(SysParamBean sysParamBean) {
                if (sysParamBean != null) {
                    sysParam = sysParamBean;
                    applySysParam(sysParam, true);
                }
            }

            @Override
            public void onFail(int error, String message) {
                // Error -1 gets a fixed "network request failed, check the network and retry"
                // toast; any other code shows the server's message.
                if (error == -1) {
                    ToastUtil.postShortToast("网络请求失败，请检查网络后重试");
                } else {
                    ToastUtil.postShortToast(message);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The cached menu is shown first. If the network request then fails, the cached menu stays
        // on screen.
        String json = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.SysParamUrls.PERSONAL_LIST_KEY, "");
        if (!StringUtils.isEmpty(json)) {
            personalListBean = PersonalListBean.parseJsonData(json);
            if (personalListBean != null) {
                applyLineMenu(personalListBean);
            }
        }
        settingsApi.fetchPersonalList(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handlePersonalList((PersonalListBean)o);
            }

            public void handlePersonalList(PersonalListBean bean) {
                Logger2.d("personalFragment", android.R.attr.data);
                personalListBean = bean;
                if (personalListBean != null) {
                    applyLineMenu(personalListBean);
                }
            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }

    /**
     * A null linemenu hides the list but leaves the old items in the adapter. A non-null one
     * replaces the shared list reference, so the adapter and the click handler read the same list.
     */
    private void applyLineMenu(PersonalListBean bean) {
        if (bean.linemenu != null) {
            rlv_linemenu.setVisibility(View.VISIBLE);
            lineMenuItems = bean.linemenu;
            lineMenuAdapter.setItems(lineMenuItems);
        } else {
            rlv_linemenu.setVisibility(View.GONE);
        }
    }

    /**
     * The config fields are copied into MiChatApplication statics before the isappcheck check, so
     * both paths update them. Example: with the stored and new isappcheck both "0" and backOnline
     * false, the method returns early without saving the photo price. Network successes pass true
     * and always store isappcheck and save photo_price under "demandpho".
     */
    private void applySysParam(SysParamBean sysParamBean, boolean backOnline) {

        configUnchanged = false;
        if (sysParamBean != null) {
            rlErrorcontent.setVisibility(View.GONE);


            // Only the exact value "Y" sets nsfwEnabled; any other non-null value clears it.
            MiChatApplication.nsfwEnabled = (sysParamBean.config.show_video_chat.equals("Y"));
            MiChatApplication.aesKeyText = sysParamBean.config.show_video_rule;
            MiChatApplication.aesKeyCached = sysParamBean.config.cmcc_bindmobile;
            MiChatApplication.rsaCipherText = sysParamBean.config.systemBill;
            MiChatApplication.billUrl = sysParamBean.config.billUrl;
            MiChatApplication.deviceToken = sysParamBean.config.miss_call_url;
            MiChatApplication.cachedLatitude = sysParamBean.config.miss_call_tips;

            if (MiChatApplication.isappcheck.equals(sysParamBean.config.isappcheck) && !backOnline) {
                configUnchanged = true;
                return;
            } else {
                MiChatApplication.isappcheck = sysParamBean.config.isappcheck;
                PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
                preferenceStore.saveString("demandpho", sysParamBean.config.photo_price);
            }
        } else {
            // A null bean shows the error panel with its reload button and a centred "network
            // error, try later" toast.
            rlErrorcontent.setVisibility(View.VISIBLE);
            ToastUtil.showShortToastCenter(this, "网络错误，请稍后再试~");
        }
    }

    private void refreshUserInfo() {
        // Falls back to the user name when the nickname is empty; the ID line always uses the user
        // name.
        if (!StringUtils.isEmpty(UserSession.getNickname())) {
            tvNichen.setText(UserSession.getNickname());
        } else {
            tvNichen.setText("" + UserSession.getUserName());
        }

        tvId.setText("ID:" + UserSession.getUserName());

        // An empty head-photo URL leaves the current image in place.
        if (!StringUtils.isEmpty(UserSession.getHeadPho())) {
            ImageLoader2.load(HomePageActivity.this, UserSession.getHeadPho(), ivHead);
        }
    }

    public void openMenu() {
        // The three head-click methods below all open the drawer through this method.
        drawerLayout.openDrawer(3);
    }

    public void closeMenu() {
        drawerLayout.closeDrawers();
    }

    /** The head on the friend tab opens the side menu. */
    public void onHeadClick() {
        openMenu();
    }

    /** The head on the peach-blossom tab opens the side menu. */
    public void openDivineTab() {
        openMenu();
    }

    /** The head on the message tab opens the side menu. */
    public void openMessageSearch() {
        openMenu();
    }



    private int currentPosition = 0; //当前fragment所在viewpager中的索引

    private List<Fragment> fragmentList = new ArrayList<>();


    /*
     * 获取个人信息
     */
    private void fetchPersonalInfo() {
        // Sends an empty PersonalInfo through uploadDeviceInfo. On success, the returned profile
        // binds the chat user and fills UserSession, and then follow-up work is queued on
        // mHandler.
        AccountApi accountApi = new AccountApi();
        accountApi.uploadDeviceInfo(new PersonalInfo(), new DataCallback() {
            @Override
            public void onSuccess(final Object o) {
                handlePersonalInfo((PersonalInfo)o);
            }

            public void handlePersonalInfo(final PersonalInfo obj) {
                ChatManager.getInstance().bindUser(HomePageActivity.this, obj.userid);
                ChatManager.currentUserId = obj.userid;
                UserSession.setHeadPho(obj.headpho);
                UserSession.saveUsernum(obj.usernum);
                UserSession.setHeadpho(obj.headpho);
                UserSession.saveVideoPrice(obj.videoprice);
                UserSession.saveSoundPrice(obj.soundprice);
                UserSession.savePriceDesc(obj.pricedesc);
                UserSession.saveCanVoice(obj.canvoice);
                UserSession.saveCanVideo(obj.canvideo);
                UserSession.setVerify(obj.verify);
                UserSession.saveVerify(obj.verify);
                UserSession.setSex(obj.sex);
                UserSession.saveSex(obj.sex);
                UserSession.saveNickname(obj.nickname);
                UserSession.saveIsCertified(obj.is_certified);
                UserSession.saveBindPhonenumber(obj.bind_phonenumber);
                UserSession.saveBindPhonenumber(obj.bind_phonenumber);
                UserSession.saveLiveResolution(obj.live_resolution);
                UserSession.saveSmallHeadpho(obj.smallheadpho);
                UserSession.saveShowReverseCall(obj.show_reverse_call);
                UserSession.saveAnchorStatus(obj.anchor_status);
                UserSession.saveLivePrivilege(obj.level_info);
                // Every setter above runs before this single save call.
                UserSession.save();

                // Message 1 runs initZego two seconds later on the main thread.
                mHandler.sendEmptyMessageDelayed(1, 2000);
                // The new-user info screen appears only when a phone number is bound and sex is
                // exactly "0"; the PersonalInfo travels in msg.obj.
                if (!StringUtils.isEmpty(obj.bind_phonenumber) && !StringUtils.isEmpty(obj.sex) && obj.sex.equals("0")) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = obj;
                    mHandler.sendMessage(msg);
                }
                // This message is queued after message 3 on the same looper, so the header
                // refreshes after the new-user screen is requested.
                mHandler.sendEmptyMessage(5);

            }

            @Override
            public void onFail(int error, String message) {

            }
        });
    }


    /**
     * Measured in beforeCreate and passed to each page fragment by the adapter constructor.
     */
    private int statusBarHeight = 0;
    /**
     * Bound to the main looper so that the work each message code triggers runs on the UI thread.
     * Codes 1, 3 and 5 are checked with separate ifs, and any other code is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Log.i(TAG,"start initzego");
                ZegoApiManager.getInstance().initZego();
            }

            if (msg.what == 3) {
                PersonalInfo obj = (PersonalInfo) msg.obj;
                NewUserInfo userInfo = new NewUserInfo(obj.headpho, obj.sex, obj.nickname, obj.area, obj.invite_num);
                UserInfoNavigator.showNewUserInfo(HomePageActivity.this, userInfo);
            }

            if (msg.what == 5) {
                refreshUserInfo();
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.lvzhou_activity_homepage;
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UserInfoEvent pusher) {
        // isFinishing or isDestroyed stops the handler on API 18 and up. A null event or an empty
        // user id is ignored.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (pusher == null || StringUtils.isEmpty(pusher.getUserId())) return;

        refreshUserInfo();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ProfileSlotD pusher) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Requests the user config each time this event arrives; a failure is only logged.
        AccountApi accountApi = new AccountApi();
        accountApi.fetchUserConfig(new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleUserConfig((UserConfigInfo)o);
            }

            public void handleUserConfig(UserConfigInfo info) {

            }

            @Override
            public void onFail(int error, String message) {
                Logger2.d(message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ProfileSlotH pusher) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Any non-null event refreshes the header from UserSession.
        if (pusher != null) {
            refreshUserInfo();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEventBus(LoginModeHolder loginModeHolder) {
        try {
            // This guard starts at API 17, while the other handlers use 18. Both "login" and
            // "logout" reload parameters, and other modes do nothing. A null holder or mode throws
            // here, and the catch below prints it.
            if (Build.VERSION.SDK_INT >= 17) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            String loginmode = loginModeHolder.getLoginmode();
            if (loginmode.equals("login")) {
                reloadSysParam();

            } else if (loginmode.equals("logout")) {
                if (StringUtils.isEmpty(MiChatApplication.sessionToken)) {

                }
                reloadSysParam();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEventBus(LoginModeHolder.LoginModeStub loginModeHolder) {
        try {
            // Reloads parameters with no lifecycle guard, whatever the stub holds.
            reloadSysParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as initView's fetch: a null success result reapplies the current sysParam as back
     * online, and a failure reapplies it with backOnline false.
     */
    public void reloadSysParam() {
        SettingsApi settingsApi = new SettingsApi();
        settingsApi.fetchSysParam(true, new DataCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSysParam((SysParamBean)o);
            }

            public void handleSysParam(SysParamBean sysParamBean) {
                if (sysParamBean != null) {
                    sysParam = sysParamBean;
                }
                applySysParam(sysParam, true);
            }

            @Override
            public void onFail(int error, String message) {
                applySysParam(sysParam, false);
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(StatusInfo statusInfo) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // When the status is closing, any non-empty status string is routed as a URL. isappcheck
        // is then set to "-1", so the next applySysParam compares against "-1" rather than the
        // earlier value.
        if (statusInfo != null&&statusInfo.isClose()) {
            if (!StringUtils.isEmpty(statusInfo.getStatus())){
                UrlHandler.handleUrl(statusInfo.getStatus(),this);
            }
            MiChatApplication.isappcheck = "-1";
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UriEvent uriEvent) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Only non-empty URIs reach UrlHandler; the event object itself is not null-checked.
        if (!StringUtils.isEmpty(uriEvent.getUri())) {
            UrlHandler.handleUrl(uriEvent.getUri(),this);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PushTokenEvent pushTokenEvent) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        String token = pushTokenEvent.getToken();
        Logger2.d("testuser", "pushtoken received");
        // An empty token, or one arriving after a token was already sent, is dropped before any
        // network call.
        if (StringUtils.isEmpty(token) || pushTokenSent) {
            return;
        }

        pushTokenSent = true;
        AccountApi accountApi = new AccountApi();
        accountApi.sendMessageToken(token, new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, " sendPushToken ok = " + result);
            }

            @Override
            public void onFail(int code, String message) {
                Logger2.d(message);
                Log.i(TAG, " sendPushToken error = " + code + " message=" + message);
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        Logger2.d(TAG, "HomeActivity------onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger2.d(TAG, "HomeActivity------onRestart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger2.d(TAG, "HomeActivity-------onResume");

        Log.i("callvideo", "homeactivity-onResume" + "taskId" + getTaskId());

        // Umeng's onResume here is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.d(TAG, "HomeActivity-------onPause");

        Log.i("callvideo", "homeactivity-onResume" + "taskId" + getTaskId());
        MobclickAgent.onPause(this);
        // Posts PositionHolder("no") on every pause.
        EventBus.getDefault().post(new PositionHolder("no"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger2.d(TAG, "HomeActivity-------onNewIntent");
        // Replacing the stored intent makes getIntent return the new one, which is then read for
        // the push payload.
        setIntent(intent);
        pushBean = getIntent().getParcelableExtra(PushHelper.pushBeanKey);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //注销EventBus消息
        // Resets isappcheck so a later activity's first applySysParam does not take the early
        // return against a stale value.
        MiChatApplication.isappcheck = "-1";
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(TAG, "onBackPressed :");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown :" + keyCode);
        // Back sends the task to the background instead of finishing; the key is still forwarded
        // to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
        }
        return super.onKeyDown(keyCode, event);
    }


    /*
     * 定时从服务器拉取消息
     */
    public static void fetchMessagesIfDue() {
        long time = new PreferenceStore(PreferenceStore.sysSettingKey).getLong("getmessagetime",0);

        // Pulls messages only when the last fetch is older than messageFetchInterval minutes. For
        // example, a value of 30 means more than 1800 s since "getmessagetime". Time is kept in
        // epoch seconds, and 0 means never, so the first call always fetches.
        if (System.currentTimeMillis()/1000-time> MiChatApplication.messageFetchInterval*60){
            Task.submit(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    AccountApi accountApi = new AccountApi();
                    // The stored seconds value goes to the server as a decimal string, so "0" is
                    // sent on the first fetch.
                    accountApi.fetchMessageData(String.valueOf(time), new DataCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            handleMessages((MessageData)result);
                        }

                        public void handleMessages(MessageData messageData) {
                            // A positive regTime replaces the interval in minutes, so 15 means the
                            // next fetch waits more than 900 s. Zero or negative keeps the current
                            // value.
                            if (messageData.getRegTime() > 0) {
                                MiChatApplication.messageFetchInterval = messageData.getRegTime();
                            }
                            // The timestamp moves only on success, so after a failure the next
                            // call fetches again at once.
                            new PreferenceStore(PreferenceStore.sysSettingKey).put("getmessagetime",System.currentTimeMillis()/1000);
                            for (MessageData.MessageEntity messageEntity : messageData.getMessageEntityArrayList()) {
                                // Each entity is saved and then updated, in the order the server
                                // returned them.
                                NewChatMessage.saveMessage(messageEntity);
                                NewChatMessage.updateMessage(messageEntity);
                            }

                        }

                        @Override
                        public void onFail(int code, String message) {
                            CallLogger.logError("HomeActivity", "getMessageFromService onFail  error = " + code + " message=" + message);
                        }
                    });
                    return null;
                }
            });
        }


    }
    // ViewPager 适配器
    class MainPagerAdapter extends FragmentPagerAdapter implements  ViewPager.OnPageChangeListener {

        /**
         * Keeps the manager passed to the constructor.
         */
        private FragmentManager fragmentManagerHolder;
        /**
         * Built eagerly in the order friend, peach, message. This order has to match the indices
         * 0, 1 and 2 that onViewClicked passes to setCurrentItem.
         */
        private List<Fragment> fragments = new ArrayList<>();

        /**
         * Each page is created with the same parameter bean and statusBarHeight, so the height
         * must be measured before this runs.
         */
        public MainPagerAdapter(FragmentManager cDao,SysParamBean sysParamBean) {
            super(cDao);
            fragmentManagerHolder = cDao;
            fragments.add(FriendFragment.newInstance(sysParamBean,statusBarHeight));
            fragments.add(DivinePeachFragment.newInstance(sysParamBean,statusBarHeight));
            fragments.add(MessageFragment.newInstance(sysParamBean,statusBarHeight));
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            try{
                // Any exception from the superclass is logged and swallowed, so a failed
                // primary-item switch does not crash the activity.
                super.setPrimaryItem(container, position, object);
            }catch (Exception e){
                Logger2.e("MainPagerAdapter", "", e);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Logger2.d("HOMEACTIVITY", "destroyItem");
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {	//捕获空指针异常
                // Besides NullPointerException, any other exception from the fragment transaction
                // commit is logged and dropped here.
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                Logger2.d(nullPointerException.getMessage());
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            } catch (Exception e) {
                Logger2.d(e.getMessage());
                System.out.println(e.getMessage());
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a prebuilt instance. FragmentPagerAdapter asks for one only when no fragment
            // for that position is already attached.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Always 3, fixed by the constructor.
            return fragments.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Empty because the anonymous listener in initView already records the selected page.
         */
        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {


        }
    }
}
