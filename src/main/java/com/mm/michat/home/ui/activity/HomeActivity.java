/*
 * Hosts the app's main tabbed screen. It loads system parameters from stored JSON, or from the
 * server when none are stored, and turns their bottom-menu list into ViewPager fragments and a
 * matching bottom tab bar. Parameter fetches, login, logout and young-mode events all lead into
 * applySysParam. That method builds a new pager adapter, whose constructor refills the shared tab
 * lists and arrays that setupBottomTabs then reads, so the adapter must exist first. The activity
 * also handles EventBus events for unread badges, push tokens, scheme links, location and video
 * matching. It takes throttled one-shot location fixes and uploads them encrypted, and drives the
 * "QQ" and "WX" third-party login flows through chained callbacks.
 */
package com.mm.michat.home.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.faceunity.entity.MyBeautyParameterModel;
import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.MatchCallLog;
import com.mm.michat.call.event.QuitMatchCallVideoEvent;
import com.mm.michat.call.ui.activity.MatchVideoCallReadyActivity;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.CommonTabLayout.MyCommonTabLayout;
import com.mm.michat.home.entity.BottomMenuBean;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.ConversationFragment;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.home.ui.fragment.MainFragment;
import com.mm.michat.home.ui.fragment.NewHallFragment;
import com.mm.michat.home.ui.fragment.OncePermissionDialog;
import com.mm.michat.home.ui.fragment.PersonalFragment2;
import com.mm.michat.home.ui.fragment.RankFragment;
import com.mm.michat.impush.PushBean;
import com.mm.michat.liveroom.fragment.LiveTakeTwoAudiceFragment;
import com.mm.michat.liveroom.fragment.LiveVideoFragment;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.new_message_db.NewChatMessage;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.entity.MessageData;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.ui.fragment.ShortVideoFragment;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.LiveMountsEntity;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.tencent.TIMManager;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.ActivityTaskManager;
import unnamed.AdultModeDialog;
import unnamed.AppUtils;
import unnamed.BackgroundFlag;
import unnamed.BulletChatHolder;
import unnamed.BulletChatUtils;
import unnamed.CallLauncher;
import unnamed.ChatConstants;
import unnamed.ConfirmDialog;
import unnamed.CryptoKeys;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import unnamed.DateUtils;
import unnamed.DialogHelper;
import unnamed.DisplayUtils2;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.FindAccountHelper;
import unnamed.ForegroundTracker;
import android.support.v4.app.FragmentManager;
import unnamed.HomeReadyEvent;
import unnamed.HostConfig;
import unnamed.ImLoginEvent;
import unnamed.LiveRoomData;
import unnamed.LoginCallback;
import unnamed.LiveRoomUtils;
import unnamed.LiveApi;
import unnamed.Logger;
import unnamed.LoginPrompt;
import unnamed.LoginStateEvent;
import unnamed.LoginStatusEvent;
import unnamed.LoginUserManager;
import unnamed.MatchCallManager;
import unnamed.MatchStatusEvent;
import unnamed.NetworkStatusEvent;
import unnamed.NsfwConfig;
import unnamed.OneKeyLoginManager2;
import unnamed.PageScene;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ActivityCompat;
import unnamed.PersonalHintTime;
import unnamed.PositionHolder;
import unnamed.PreferenceStore;
import unnamed.ProfileSlotD;
import unnamed.PushHelper;
import unnamed.PushTokenEvent;
import unnamed.QqLogin;
import unnamed.RechargeHelper;
import unnamed.RefreshTimerManager;
import unnamed.SchemeEvent;
import unnamed.SettingsApi;
import unnamed.SlotIndex;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabDoubleClickEvent;
import unnamed.TabItem;
import unnamed.TabRefreshEvent;
import unnamed.TabSelectListener;
import unnamed.Task;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UmengEventReporter;
import unnamed.UpdateDialogManager;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;
import unnamed.UserInfoReadyEvent;
import unnamed.UserSession;
import unnamed.ValueHolder2;
import unnamed.WxCodeEvent;
import unnamed.WxLoginCallback;
import unnamed.WxLoginManager;
import unnamed.WxOpenApi;
import unnamed.YoungModeEvent;
import unnamed.ZegoApiManager;

/**
 * Implements AMapLocationListener so the location client built in ensureLocationOptions reports
 * each fix straight to onLocationChanged.
 */
public class HomeActivity extends MichatBaseActivity implements AMapLocationListener {
	String TAG = this.getClass().getSimpleName();
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no HomeActivity is alive;
	 * it is static so other code can reach the running screen.
	 */
	public static HomeActivity instance;
	/**
	 * These three are filled by onLocationChanged from the last successful fix: address holds the
	 * POI name, district the district, and latLng the text "latitude,longitude". They stay empty
	 * until a fix arrives.
	 */
	public static String address = "";
	public static String district = "";
	public static String latLng = "";
	/**
	 * Recomputed by each MainPagerAdapter construction; true only when the menu list held a "live"
	 * key.
	 */
	public static boolean hasLiveTab;
	/**
	 * Index of the "me" tab, refreshed at the end of setupBottomTabs; it is 0 when the menu has no
	 * such key, because getTabIndexByKey falls back to 0.
	 */
	public static int meTabIndex;
	@BindView(R.id.bottomCommonTabsIndicator)
	public MyCommonTabLayout bottomCommonTabsIndicator;
	@BindView(R.id.viewPger)
	public ViewPager viewPger;
	@BindView(R.id.rl_homecontent)
	public RelativeLayout rlHomecontent;
	@BindView(R.id.rl_errorcontent)
	public RelativeLayout rlErrorcontent;
	@BindView(R.id.tv_error)
	public TextView tvError;
	@BindView(R.id.iv_error)
	public ImageView ivError;
	@BindView(R.id.rb_reloading)
	public RoundButton rbReloading;
	@BindView(R.id.layout_matchingcalling)
	public RelativeLayout layoutMatchingcalling;
	@BindView(R.id.iv_matchic)
	public AppCompatImageView ivMatchic;
	@BindView(R.id.tv_status)
	public AppCompatTextView tvStatus;
	@BindView(R.id.iv_closematch)
	public AppCompatImageView ivClosematch;//视频速配取消
	@BindView(R.id.ll_bindphonehint)
	public LinearLayout llBindphonehint;
	@BindView(R.id.rb_closeyoungmode)
	public RoundButton rbCloseyoungmode;
	@BindView(R.id.tv_hint)
	public AppCompatTextView tvhint;
	/**
	 * Created when the QQ button on the one-key page is clicked; onActivityResult forwards request
	 * code 11101 to it.
	 */
	private QqLogin authHelper;//qq一键授权页面和普通授权页面

	/**
	 * Static, so the report in reportLoginInfo happens once per process. It is set only when the
	 * request succeeds, so a failure leaves it false and a later IM login event with status 0
	 * retries.
	 */
	public static boolean loginReported;

	/**
	 * Key of the tab that is current or should be opened. It comes from the "location" extra, is
	 * overridden by default_bottom_select in the parameters, and is updated by onPageSelected. A
	 * null or unknown key resolves to tab 0.
	 */
	public static String startTabKey = "first";
	/**
	 * Keys matched against BottomMenuBean.getKey(); each known key maps to one fragment type in
	 * MainPagerAdapter.
	 */
	private static final String LOCATION_FIRST = "first";
	private static final String LOCATION_TRENDS = "trends";
	private static final String LOCATION_MESSAGES = "message";
	private static final String LOCATION_ME = "me";
	private static final String LOCATION_VIDEOCHAT = "videochat";
	private static final String LOCATION_SHORT_VIDEO = "shortvideo";
	private static final String LOCATION_RANK = "rank";
	private static final String LOCATION_LIVE = "live";
	/**
	 * Menu list that drives the tabs. It is replaced by the parameters' bottomMenuList, or reset
	 * to four default entries (first, trends, message, me) when that list is null or empty.
	 */
	private ArrayList<BottomMenuBean> bottomMenus = new ArrayList<>();

	/**
	 * Default titles. MainPagerAdapter replaces this array with one title per recognised menu
	 * item, and its length also sets the pager's offscreen limit.
	 */
	private String[] tabTitles = {"首页", "动态", "榜单", "消息", "我的"};

	/**
	 * Rebuilt in step by the adapter constructor: the nth entries of tabTitleList and tabKeyList
	 * describe the nth fragment.
	 */
	private ArrayList<String> tabTitleList = new ArrayList<>();
	private ArrayList<String> tabKeyList = new ArrayList<>();
	/**
	 * Maps a menu key to the menu position i it came from; read by getTabIndexByKey and
	 * getKeyByTabIndex.
	 */
	private Map<String, Integer> tabIndexByKey = new HashMap<>();
	//底部tab
	private String[] normalColors = {"#767676", "#767676", "#767676", "#767676", "#767676","#767676", "#767676", "#767676"};
	/**
	 * Eight entries each for the normal and selected colours; setupBottomTabs reads them by tab
	 * position.
	 */
	private String[] selectedColors = {"#ff2281", "#ff2281", "#ff2281", "#ff2281", "#ff2281","#ff2281", "#ff2281", "#ff2281"};
	/**
	 * Default drawables. The adapter replaces them with arrays rebuilt from normalIconList and
	 * selectedIconList, so their length follows the tab count.
	 */
	private int[] normalIcons = new int[]{R.drawable.ya_bottomtab_home_normal, R.drawable.ya_bottomtab_hall_normal,
			R.drawable.ya_bottomtab_rank_normal, R.drawable.ya_bottomtab_recentchat_normal,
			R.drawable.ya_bottomtab_moreset_normal};
	private ArrayList<Integer> normalIconList = new ArrayList<>();
	private int[] selectedIcons = new int[]{R.drawable.ya_bottomtab_home_selected, R.drawable.ya_bottomtab_hall_selected,
			R.drawable.ya_bottomtab_rank_selected, R.drawable.ya_bottomtab_recentchat_selected,
			R.drawable.ya_bottomtab_moreset_selected};
	private ArrayList<Integer> selectedIconList = new ArrayList<>();
	private ArrayList<TabItem> tabItems = new ArrayList<>();
	/**
	 * Remote icon URLs, added only for menu items that carry both a coloured and a gray icon.
	 */
	private ArrayList<String> iconUrlList = new ArrayList<>();
	private ArrayList<String> grayIconUrlList = new ArrayList<>();
	private String[] iconUrls = {};
	private String[] grayIconUrls = {};
	MainPagerAdapter pagerAdapter;
	private PersonalFragment2 personalFragment;

	/**
	 * Measured in beforeCreate and passed to most tab fragments through newInstance.
	 */
	private int statusBarHeight = 0;
	/**
	 * Tab indexes written by the adapter constructor when the matching key is found; otherwise
	 * each keeps its last value, starting from these defaults.
	 */
	private int personalTabIndex = 4;
	private int liveTabIndex = 2;
	private int firstTabIndex = 0;
	private int messageTabIndex = 3;

	/**
	 * Current parameter set. A successful fetch replaces it, and checkUpgrade and push
	 * registration read it.
	 */
	SysParamBean sysParam = new SysParamBean();
	/**
	 * Shared client for the location upload and the third-party login request.
	 */
	AccountApi accountApi = new AccountApi();
	/**
	 * Pending push payload from the launch or new intent; handlePushBean clears it once its target
	 * has opened.
	 */
	PushBean pushBean;
	/**
	 * Delay in milliseconds before a push notification's target is opened in handlePushBean.
	 */
	int pushDelayMs = 2000;
	int introDelayMs = 200;
	/**
	 * The "background" launch extra; the value 1 sends the task to the back during initView.
	 */
	int background = 0; //背景状态

	/**
	 * Previous and latest reselect times of the current tab, compared in onTabReselect to detect a
	 * double tap.
	 */
	long mLastTime = 0;
	long lastTapTime = 0;
	/**
	 * False while tabs are being rebuilt; setTabBadge does nothing until setupBottomTabs sets it
	 * true again.
	 */
	boolean tabsReady = false;
	/**
	 * Parsed from showMatchEntrance in the parameters; it is 0 when the value cannot be parsed.
	 */
	int showMatchEntrance = 0;
	/**
	 * JSON of the parameters with the upgrade entry removed, written by checkUpgrade.
	 */
	String sysParamJson;
	private boolean pendingLogin;
	/**
	 * Cleared when a third-party login request finishes, whether it succeeds or fails.
	 */
	boolean loginBusy = false;

	@Override
	protected void getIntentData() {
		// Reads the launch extras before the base class continues. A missing "location" leaves
		// startTabKey null, which getTabIndexByKey turns into tab 0.
		startTabKey = getIntent().getStringExtra("location");
		background = getIntent().getIntExtra("background", 0);
		pushBean = (PushBean) getIntent().getParcelableExtra(PushHelper.pushBeanKey);
		super.getIntentData();
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_home;
	}

	@Override
	protected void beforeCreate(Bundle savedInstanceState) {
		super.beforeCreate(savedInstanceState);
		// The translucent status bar lets content draw under it, which is why the bar height is
		// measured below.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		try {
			// Looks up the platform's status_bar_height dimension. If it is missing or 0, 20dp is
			// used instead, which is 60 pixels at density 3.
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				statusBarHeight = getResources().getDimensionPixelSize(resourceId);
			}
			if (statusBarHeight <= 0) {
				statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.getInstance(), 20);
			}
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be bound before initView runs, because applySysParam and the event handlers
		// touch them.
		ButterKnife.bind(this);
		// This registration is matched by the unregister in onDestroy; every @Subscribe handler
		// below depends on it.
		EventBus.getDefault().register(this);
		instance = this;
		Logger.d(TAG, "HomeActivity-------onCreate");
		Logger.d("启动时间优化=主页开始", System.currentTimeMillis() + "");

	}

	@Override
	protected void initView() {
		// Startup order: announce the screen and handle any pending intent payloads, then set up
		// location. Next it loads parameters and finally starts the background requests.
		TextHistory.getInstance().setScene(PageScene.HOME);
		MiChatApplication.homeInitialized = true;
		Logger.d(TAG, "HomeActivity------initView");
		EventBus.getDefault().post(new HomeReadyEvent());
		setImmersive(getResources().getColor(R.color.transparent0), false);
		showPersonalInfoFromIntent(false);
		handlePushBean();
		//初始化高德地图
		ensureLocationOptions();
		// A stored parameter set is applied at once, without a server fetch. Only when none is
		// stored does the older table serve as a fallback while the server is asked.
		sysParam = loadCachedSysParam();
		if (sysParam != null) {
			applySysParam(sysParam, true);
		} else {
			sysParam = loadOldSysParam();
			new SettingsApi().fetchSysParam(true, new DataCallback<SysParamBean>() {
				@Override
				public void onSuccess(SysParamBean data) {
					// A null result keeps the older stored copy; if that is also null,
					// applySysParam shows the error view.
					if (data != null)
						sysParam = data;
					applySysParam(sysParam, true);
				}

				@Override
				public void onFail(int errCode, String errorStr) {
					// On failure the older copy is applied with flag false, which skips the
					// upgrade check and the young-mode dialog.
					applySysParam(sysParam, false);
				}
			});
		}
		// The launch extra background=1 moves the task behind other apps once setup has run.
		if (background == 1) {
			moveTaskToBack(false);
		}
		//推送配置
		if (sysParam != null)
			PushHelper.registerPush(sysParam.config.pushchannel, sysParam.config.pushappkey, sysParam.config.pushappid);

		// Background requests, in order: profile, badges, push token, login report, pending scheme
		// link, message sync and a throttled location fix.
		loadPersonalInfo();
		refreshUnreadBadges();
		registerPushToken();
		reportLoginInfo();
		handleSchemeUri();
		fetchMessagesIfDue();
		startLocationIfDue();


		FragmentforTurntableMain.preloadTurntable();
	}

	@OnClick({R.id.iv_closematch, R.id.layout_matchingcalling, R.id.tv_error, R.id.rb_reloading, R.id.ll_bindphonehint, R.id.rb_closeyoungmode})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_closematch:
				//关闭视频速配
				matchingInProgress=false;
				// matchingInProgress is cleared first so the end listener in startMatchAnimation
				// stops looping. The MatchStatusEvent posted below also reaches this activity and
				// hides the matching bar.
				Logger.d("Matchtest", "关闭速配 ");
				MatchCallManager.getInstance().setMatching(false);
				MatchCallManager.getInstance().resetMatch();
				MatchCallManager.getInstance().stopMatch();
				EventBus.getDefault().post(new MatchStatusEvent(false));
				ToastUtil.postShortToast("退出视频速配");
				ivClosematch.setVisibility(View.GONE);

				break;

			case R.id.layout_matchingcalling:
				// If checkMatchState(true) returns true, the click ends here; otherwise the match
				// call screen is launched.
				if (MatchCallManager.getInstance().checkMatchState(true)) {
					return;
				}
				CallLauncher.startMatchCall(HomeActivity.this);
				break;
			case R.id.rb_reloading:
				// The retry button on the error view fetches the parameters again; only a non-null
				// result is applied.
				refreshSysParam();
				break;
			case R.id.ll_bindphonehint:
				// Login mode "2" opens the one-key auth page when that is enabled, and mode "3"
				// opens the plain login prompt. Any other mode just hides the hint bar.
				String loginMode = UserSession.getLoginMode();
				if (loginMode.equals("2")) {
					startThirdPartyLogin(true, "");
				} else if (loginMode.equals("3")) {
					startThirdPartyLogin(false, "");
				} else {
					llBindphonehint.setVisibility(View.GONE);
				}
				break;
			case R.id.rb_closeyoungmode:
				RechargeHelper.closeYoungMode(HomeActivity.this);
				break;
		}
	}

	/**
	 * Returns the parameter set parsed from the stored JSON, or null when nothing is stored.
	 */
	public SysParamBean loadCachedSysParam() {
		SysParamBean paramBean = null;
		String sysParam = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE).getString(HostConfig.SysParamUrls.SYS_PARAM_URL, "");
		if (!StringUtils.isEmpty(sysParam)) {
			Logger.d("REGISTERTEST", "SP_SETTING= " + ChatConstants.SYSTEM_SETTING_TABLE);
			paramBean = SysParamBean.paseSysPamData(sysParam);
		}
		return paramBean;
	}

	/**
	 * Works like loadCachedSysParam but reads the alternate settings table; initView uses it only
	 * as a fallback.
	 */
	public SysParamBean loadOldSysParam() {
		SysParamBean paramBean = null;
		String sysParam;
		sysParam = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.SysParamUrls.SYS_PARAM_URL, "");
		if (!StringUtils.isEmpty(sysParam)) {
			Logger.d("REGISTERTEST", "OLD_SP_SETTING= " + ChatConstants.SYSTEM_SETTING_TABLE_ALT);
			paramBean = SysParamBean.paseSysPamData(sysParam);
		}
		return paramBean;
	}

	/**
	 * Unlike refreshSysParamAndTabs, a failure here shows a toast and does not call applySysParam,
	 * so the current tabs stay. errCode -1 gets a fixed network message; other codes show the
	 * server text.
	 */
	public void refreshSysParam() {
		new SettingsApi().fetchSysParam(true, new DataCallback<SysParamBean>() {
			@Override
			public void onSuccess(SysParamBean data) {
				if (data != null) {
					sysParam = data;
					applySysParam(sysParam, true);
				}
			}

			@Override
			public void onFail(int errCode, String errorStr) {
				if (errCode == -1) {
					ToastUtil.postShortToast("网络请求失败，请检查网络后重试");
				} else {
					ToastUtil.postShortToast(errorStr);
				}
			}
		});
	}

	@Override
	protected void initData() {
		// Checks the cached mount files against the sizes the server reports.
		refreshLiveMounts();
		// On devices whose manufacturer string matches, the Heytap push library is asked for
		// notification permission.
		if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
			HeytapPushManager.requestNotificationPermission();
		}
	}

	private boolean oncePermissionDone = false;

	/**
	 * Shows OncePermissionDialog at most once per install, because the KEY_ONCE_PERMISSION flag is
	 * stored whether or not the dialog was needed. The dialog appears only if fine location,
	 * storage read, camera or microphone permission is missing.
	 */
	private void requestOncePermissions() {
		PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.commonKey);
		oncePermissionDone = preferenceStore.getBoolean("KEY_ONCE_PERMISSION", false);
		if (!oncePermissionDone) {
			oncePermissionDone = true;

			boolean allPermissionsGranted = false;
			int locationGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
			allPermissionsGranted = locationGranted == PackageManager.PERMISSION_GRANTED;
			int externalGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
			allPermissionsGranted = allPermissionsGranted && externalGranted == PackageManager.PERMISSION_GRANTED;
			int cameraGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
			allPermissionsGranted = allPermissionsGranted && cameraGranted == PackageManager.PERMISSION_GRANTED;
			int micGranted = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
			allPermissionsGranted = allPermissionsGranted && micGranted == PackageManager.PERMISSION_GRANTED;

			if (!allPermissionsGranted) {
				OncePermissionDialog dialog = new OncePermissionDialog();
				dialog.setCancelable(false);
				dialog.show(getSupportFragmentManager());

			}
			preferenceStore.put("KEY_ONCE_PERMISSION", true);
		}
	}

	/**
	 * Applies a parameter set to app-wide state and rebuilds the tabs. Flag false, meaning a
	 * failed fetch, skips the upgrade check and the young-mode dialog. A null config shows the
	 * error view and leaves the tabs as they are.
	 */
	private void applySysParam(SysParamBean config, boolean flag) {
		// Blocks badge updates until setupBottomTabs has finished with the new tabs.
		tabsReady = false;
		if (config != null) {
			rlErrorcontent.setVisibility(View.GONE);
			if (config.config.show_video_chat.equals("Y")) {
				MiChatApplication.showVideoChat = true;
			} else {
				MiChatApplication.showVideoChat = false;
			}
			MiChatApplication.showVideoRule = config.config.show_video_rule;
			MiChatApplication.cmccBindMobile = config.config.cmcc_bindmobile;
			MiChatApplication.systemBill = config.config.systemBill;
			MiChatApplication.billUrl = config.config.billUrl;
			MiChatApplication.missCallUrl = config.config.miss_call_url;
			MiChatApplication.missCallTips = config.config.miss_call_tips;
			MiChatApplication.nsfw_url = config.config.nsfw_url;
			// Each NSFW value falls back to its default when missing or unparsable: status 0,
			// check period 10, minimum score 80 and count 1.
			NsfwConfig.nsfwStatus = NsfwConfig.toInt(config.config.nsfw_status, 0);
			NsfwConfig.nsfwCheckPeriod = NsfwConfig.toInt(config.config.nsfw_check_period, 10);
			NsfwConfig.nsfwMinSexScore = NsfwConfig.toInt(config.config.nsfw_min_sex_score, 80);
			NsfwConfig.nsfwSexNum = NsfwConfig.toInt(config.config.nsfw_sex_num, 1);
			// Stores the switch as a boolean preference: status 1 gives true, and any other value
			// gives false.
			if (NsfwConfig.nsfwStatus == 1) {
				new PreferenceStore(PreferenceStore.commonKey).put("KEY_NSFW_OPEN", true);
			} else {
				new PreferenceStore(PreferenceStore.commonKey).put("KEY_NSFW_OPEN", false);
			}

			showMatchEntrance = NsfwConfig.toInt(config.config.showMatchEntrance, 0);
			if (config.config != null) {
				if (!StringUtils.isEmpty(config.config.follow_recomm)) {
					MiChatApplication.recommendFollowSwitch = config.config.follow_recomm;
				}
			}
			if (config.config != null) {
				if (!StringUtils.isEmpty(config.config.jifen_shop)) {
					MiChatApplication.sessionUserId = config.config.jifen_shop;
				}
			}

			if (config.config != null) {
				if (!StringUtils.isEmpty(config.config.privacy_policy_sel)) {
					MiChatApplication.privacy_policy_sel = config.config.privacy_policy_sel;
				}
			}

			//检查版本
			checkUpgrade(flag);
			MiChatApplication.youngMode = config.config.is_young_mode;

			checkYoungModeDialog(flag);
			Logger.d("openYoundModel", "referhomeactivity");
			MiChatApplication.isappcheck = config.config.isappcheck;
			if (config.config != null) {
				if (!StringUtils.isEmpty(config.config.login_slogon)) {
					loginSlogan = config.config.login_slogon;
				}
			}
			if (config.config != null) {
				// An empty notice is stored as an empty string so that an earlier notice does not
				// linger.
				if (TextUtils.isEmpty(config.config.first_chat_notice)){
					new PreferenceStore(PreferenceStore.commonKey).saveString("first_chat_notice", "");
				}else{
					new PreferenceStore(PreferenceStore.commonKey).saveString("first_chat_notice", config.config.first_chat_notice);
				}
			}
			// When isappcheck is "1", only login mode "1" hides the hint bar and every other mode
			// shows a fixed prompt. Otherwise modes "2" and "3" show the configurable slogan, and
			// other modes hide the bar.
			if ("1".equals(MiChatApplication.isappcheck)) {
				if (UserSession.getLoginMode().equals("1")) {
					llBindphonehint.setVisibility(View.GONE);
				} else {
					llBindphonehint.setVisibility(View.VISIBLE);
					tvhint.setText("登录后方可聊天互动哦~");
				}
			} else {
				String loginMode = UserSession.getLoginMode();
				if (loginMode.equals("2")) {
					llBindphonehint.setVisibility(View.VISIBLE);
					tvhint.setText(loginSlogan);
				} else if (loginMode.equals("3")) {
					llBindphonehint.setVisibility(View.VISIBLE);
					tvhint.setText(loginSlogan);
				} else {
					llBindphonehint.setVisibility(View.GONE);
				}
			}

			// In young mode "1" the close button is shown only while the hint bar is hidden, so
			// the two never appear together.
			if (MiChatApplication.youngMode.equals("1")) {
				if (llBindphonehint.getVisibility() == View.VISIBLE) {
					rbCloseyoungmode.setVisibility(View.GONE);
				} else {
					rbCloseyoungmode.setVisibility(View.VISIBLE);
				}
			} else {
				rbCloseyoungmode.setVisibility(View.GONE);
			}
			new PreferenceStore(PreferenceStore.sysSettingKey).saveString("demandpho", config.config.photo_price);
			new PreferenceStore(PreferenceStore.sysSettingKey).saveString("showLocation", config.config.showLocation);
			new PreferenceStore(PreferenceStore.sysSettingKey).saveString("newmymenu", config.config.new_my_menu);
			// Four default menu entries are used when the server sends no menu list.
			if (config.bottomMenuList != null && config.bottomMenuList.size() > 0) {
				bottomMenus = config.bottomMenuList;
			} else {
				bottomMenus.clear();
				bottomMenus.add(new BottomMenuBean("", "", LOCATION_FIRST, "首页"));
				bottomMenus.add(new BottomMenuBean("", "", LOCATION_TRENDS, "动态"));
				bottomMenus.add(new BottomMenuBean("", "", LOCATION_MESSAGES, "消息"));
				bottomMenus.add(new BottomMenuBean("", "", LOCATION_ME, "我"));
			}
			if (!TextUtils.isEmpty(config.config.default_bottom_select))
				startTabKey = config.config.default_bottom_select;
			// The adapter constructor must run before setupBottomTabs, because it refills
			// tabTitles, tabKeyList and the icon arrays that setupBottomTabs reads.
			pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), config);
			viewPger.setAdapter(pagerAdapter);
			viewPger.addOnPageChangeListener(pagerAdapter);
			// tabTitles is already the array rebuilt by the constructor here, so every tab
			// fragment is kept alive offscreen.
			viewPger.setOffscreenPageLimit(tabTitles.length);
			setupBottomTabs();
			// Server values are in minutes and are converted to milliseconds, so 5 becomes 300000;
			// 0 keeps the current interval.
			int live_list_refresh_time = config.live_list_refresh_time;//单位为分钟
			int live_room_refresh_time = config.live_room_refresh_time;
			if (live_list_refresh_time != 0)
				RefreshTimerManager.refreshInterval = live_list_refresh_time * 60 * 1000;
			if (live_room_refresh_time != 0)
				MiChatApplication.liveRoomRefreshTime = live_room_refresh_time * 60 * 1000;
		} else {
			rlErrorcontent.setVisibility(View.VISIBLE);
			ToastUtil.showShortToastCenter(HomeActivity.this, "网络错误，请稍后再试~");
		}
	}

	/**
	 * Shown in the hint bar for login modes "2" and "3"; replaced by login_slogon when the
	 * parameters carry one.
	 */
	String loginSlogan = "立即与美女亲密互动~";

	/**
	 * Builds one TabItem per entry of tabTitles and tabKeyList, which the adapter fills in the
	 * same order. Icon URL arrays are indexed by tab position and used only where they hold an
	 * entry for it. They skip menu items without both icons, so a partial set can be shorter than
	 * the tab count; tabs past its end get no URL icon.
	 */
	private void setupBottomTabs() {
		tabItems.clear();
		for (int i = 0; i < tabTitles.length; i++) {
			String iconUrl = "";
			String grayIconUrl = "";
			if (iconUrls != null && iconUrls.length > i) {
				iconUrl = iconUrls[i];
			}
			if (grayIconUrls != null && grayIconUrls.length > i) {
				grayIconUrl = grayIconUrls[i];
			}
			tabItems.add(new TabItem(tabKeyList.get(i), tabTitles[i],
					iconUrl, grayIconUrl,
					selectedIcons[i], normalIcons[i],
					selectedColors[i], normalColors[i]));
		}
		bottomCommonTabsIndicator.setTabData(tabItems);
		bottomCommonTabsIndicator.setOnTabSelectListener(new TabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				String key = tabKeyList.get(position);
				// Login mode "3" cannot switch tabs: the indicator snaps back to the startTabKey
				// tab and a login prompt opens.
				if (UserSession.getLoginMode().equals("3")) {
					bottomCommonTabsIndicator.setCurrentTab(getTabIndexByKey(startTabKey));
					LoginPrompt.showLoginPrompt(HomeActivity.this, "");
					return;
				}
				if (!StringUtils.isEmpty(key)) {
					// The short-video tab calls setStatusBarTint with false and picks its
					// background by screen ratio. Any ratio below 1.96, such as 1.78 or 1.9, gets
					// the transparent background; 1.96 and above, such as 2.1, gets the white one.
					// Every other tab gets a white bar.
					if (!StringUtils.isEmpty(key) && key.equals(LOCATION_SHORT_VIDEO)) {
						StatusBarHelper.setStatusBarTint(HomeActivity.this, false);
						double ratio = DisplayUtils2.getScreenRatio(HomeActivity.this);
						if (ratio <= 1.78) {
							bottomCommonTabsIndicator.setBackground(getResources().getDrawable(R.drawable.bg_bottom_tran));
						} else if (ratio > 1.78 && ratio < 1.96) {
							bottomCommonTabsIndicator.setBackground(getResources().getDrawable(R.drawable.bg_bottom_tran));
						} else {
							bottomCommonTabsIndicator.setBackground(getResources().getDrawable(R.drawable.bg_bottom_white));
						}
					} else {
						StatusBarHelper.setStatusBarTint(HomeActivity.this, true);
						bottomCommonTabsIndicator.setBackgroundColor(getResources().getColor(R.color.white));
					}

					// crashReportEnabled is turned off while the live tab is selected and turned
					// back on for any other key.
					if (key.equals(LOCATION_LIVE)) {
						MiChatApplication.getInstance().crashReportEnabled = false;
					} else {
						MiChatApplication.getInstance().crashReportEnabled = true;
					}
				}
				// TabRefreshEvent tells listeners which key was selected; startTabKey itself is
				// updated by onPageSelected when the pager moves.
				viewPger.setCurrentItem(position);
				bottomCommonTabsIndicator.setCurrentTab(position);
				EventBus.getDefault().post(new TabRefreshEvent(key));
			}

			@Override
			public void onTabReselect(int position) {
				String key = tabKeyList.get(position);
				// Only reselecting the current startTabKey tab counts toward a double tap. Two
				// taps less than 300 ms apart post TabDoubleClickEvent; for example, taps at 1000
				// and 1250 ms are 250 ms apart and trigger it.
				if (key.equals(startTabKey)) {
					mLastTime = lastTapTime;
					lastTapTime = System.currentTimeMillis();
					if (lastTapTime - mLastTime < 300L) {
						EventBus.getDefault().post(new TabDoubleClickEvent(key));
					}
				}
			}
		});

		// Opens the starting tab; a null or unknown startTabKey resolves to 0.
		viewPger.setCurrentItem(getTabIndexByKey(startTabKey));
		bottomCommonTabsIndicator.setCurrentTab(getTabIndexByKey(startTabKey));
		tabsReady = true;
		// Crash reporting is also disabled when the first menu entry is the live tab.
		if (tabKeyList.get(0).equals(LOCATION_LIVE)) {
			MiChatApplication.getInstance().crashReportEnabled = false;
		}
		meTabIndex = getTabIndexByKey(LOCATION_ME);
	}

	/**
	 * Linear scan of tabIndexByKey. It returns 0 when the key is absent or null, since
	 * equals(null) is false.
	 */
	private int getTabIndexByKey(String key) {
		for (Map.Entry<String, Integer> entry : tabIndexByKey.entrySet()) {
			if (entry.getKey().equals(key)) {
				return entry.getValue();
			}
		}
		return 0;
	}

	/**
	 * Reverse lookup; returns the "first" key when no entry holds the index.
	 */
	private String getKeyByTabIndex(int index) {
		for (Map.Entry<String, Integer> entry : tabIndexByKey.entrySet()) {
			if (entry.getValue().intValue() == index) {
				return entry.getKey();
			}
		}
		return LOCATION_FIRST;
	}

	/**
	 * Runs only after a successful fetch. Young mode "3" never shows the dialog. Otherwise the
	 * stored date is compared with today's yyyy-MM-dd text; if they differ, AdultModeDialog
	 * appears 3 seconds later unless the activity is finishing or destroyed.
	 */
	private void checkYoungModeDialog(boolean flag) {
		if (flag) {
			try {
				if (MiChatApplication.youngMode.equals("3")) {
					return;
				}
				String times = new PreferenceStore(PreferenceStore.commonKey).getString(PreferenceStore.adolescentModelKey, "");
				String times2 = DateUtils.formatDate("yyyy-MM-dd", System.currentTimeMillis() / 1000);
				Logger.d("openYoundModel", "time=" + times + "---currtime" + times2);
				if (!times.equals(times2)) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!isFinishing() && !isDestroyed()) {
								new AdultModeDialog(HomeActivity.this, true, true).show();
							} else {
								return;
							}
						}
					}, 3000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Offers an update when the server version is non-zero and above the installed version code,
	 * for example installed 120 against server 125. The upgrade is removed from sysParam. When a
	 * URL is present, the stripped JSON overwrites the stored parameters, so a later launch
	 * through loadCachedSysParam does not offer the update again.
	 */
	private void checkUpgrade(boolean flag) {
		if (flag) {
			try {
				if (sysParam.upgrade != null) {
					Upgrade upgrade = sysParam.upgrade;
					int currVersion = AppUtils.getAppVersionCode(MiChatApplication.getInstance());
					Logger.d("currVersion= " + currVersion);
					Logger.d("upgrade.version= " + upgrade.version);
					if (upgrade.version != 0 && currVersion < upgrade.version) {
						sysParam.upgrade = null;
						sysParamJson = new Gson().toJson(sysParam, SysParamBean.class);
						if (upgrade != null && !StringUtils.isEmpty(upgrade.url)) {
							if (sysParamJson != null) {
								new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE).saveString(HostConfig.SysParamUrls.SYS_PARAM_URL, sysParamJson);
							}
							UpdateDialogManager.getInstance().showUpdateDialog(upgrade, this);
						}
					}
				} else {
					Logger.d("sysParamBean.upgrade= null");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.M)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 10086:
				if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						List<String> permittedList = new ArrayList<>();
						permittedList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
						requestPermissions(permittedList.toArray(new String[permittedList.size()]), 10086);
					} else {
						try {
							//定义对话框的回调
							CenterTipsDialog.TipsDialogListener listener = new CenterTipsDialog.TipsDialogListener() {
								@Override
								public void onSure() {
									UrlHandler.handleUrl("in://power?type=camera", HomeActivity.this);
								}

								@Override
								public void onCancel() {
								}
							};
							DialogHelper.showCenterTips(getSupportFragmentManager(), "由于无法获取存储权限，目前无法为你更新下载", "去开启", "取消", listener);
						} catch (Exception e) {
							Logger.e(e.getMessage());
						}
					}

				} else if (UpdateDialogManager.getInstance().btn_update != null) {
					UpdateDialogManager.getInstance().btn_update.performClick();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}

	/**
	 * Uploads device info and, on success, stores the returned profile in UserSession and
	 * schedules Zego initialisation 2 s later through mHandler. A bound phone number with sex "0"
	 * opens the registration dialog via message 3; a bound number with any other sex posts
	 * UserInfoReadyEvent. Without a bound number neither happens, and failures are ignored.
	 */
	private void loadPersonalInfo() {
		new AccountApi().uploadDeviceInfo(new PersonalInfo(), new DataCallback<PersonalInfo>() {
			@Override
			public void onSuccess(PersonalInfo data) {
				LoginUserManager.getInstance().onUserLoaded(HomeActivity.this, data.userid);
				LoginUserManager.currentUserId = data.userid;
				UserSession.setHeadpho(data.headpho);
				UserSession.setUsernum(data.usernum);
				UserSession.saveHeadpho(data.headpho);
				UserSession.saveVideoPrice(data.videoprice);
				UserSession.saveSoundPrice(data.soundprice);
				UserSession.savePriceDesc(data.pricedesc);
				UserSession.saveCanVoice(data.canvoice);
				UserSession.saveCanVideo(data.canvideo);
				UserSession.setVerify(data.verify);
				UserSession.saveVerify(data.verify);
				UserSession.setSex(data.sex);
				UserSession.saveSex(data.sex);
				UserSession.saveNickname(data.nickname);
				UserSession.saveIsCertified(data.is_certified);
				UserSession.setBindPhonenumber(data.bind_phonenumber);
				UserSession.saveBindPhonenumber(data.bind_phonenumber);
				UserSession.saveLiveResolution(data.live_resolution);
				UserSession.saveSmallHeadpho(data.smallheadpho);
				UserSession.saveShowReverseCall(data.show_reverse_call);//是否显示反向呼叫
				UserSession.saveLivePrivilege(data.level_info);
				UserSession.save();
				MiChatApplication.getInstance().saveUserNum("", data.usernum);
				mHandler.sendEmptyMessageDelayed(1, 2000L);
				if (!StringUtils.isEmpty(data.bind_phonenumber)) {
					if (!StringUtils.isEmpty(data.sex) && data.sex.equals("0")) {
						Message message = new Message();
						message.what = 3;
						message.obj = data;
						mHandler.sendMessage(message);
					} else {
						EventBus.getDefault().post(new UserInfoReadyEvent());
					}
				}
			}

			@Override
			public void onFail(int errCode, String errorStr) {

			}
		});
	}

	/**
	 * Main-looper handler used by loadPersonalInfo: what 1 initialises Zego, and what 3 shows the
	 * registration dialog built from the PersonalInfo in obj.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			int i = msg.what;
			if (i == 1) {
				//初始化Zego
				Log.i(TAG, "start initzego");
				ZegoApiManager.getInstance().initZego();
			}
			if (i == 3) {
				PersonalInfo data = (PersonalInfo) msg.obj;
				NewUserInfo newInfo = new NewUserInfo(data.headpho, data.sex, data.nickname, data.area, data.invite_num);
				LoginPrompt.showRegisterDialog(HomeActivity.this, newInfo);
			}
		}
	};

	/**
	 * When the "isfrist" flag is set, a badge goes on tab 4 and the database is skipped. Otherwise
	 * the personal tab gets a badge if any stored PersonalHintTime row is still unclicked. An
	 * empty table changes nothing, and this method never hides a badge.
	 */
	private void refreshUnreadBadges() {
		if (PreferenceStore.readBoolean("isfrist") == true) {
			setTabBadge(false, 4, 0);
			return;
		}
		List<PersonalHintTime> list = new ArrayList<>();
		list = new Select().from(PersonalHintTime.class).queryList();
		if (list == null || list.size() == 0) {
			return;
		}
		for (PersonalHintTime p : list) {
			if (p.isClick == false) {
				setTabBadge(false, personalTabIndex, 0);
			}
		}
	}

	/**
	 * Shows or hides the badge on a tab position, and does nothing while tabs are being rebuilt.
	 * Counts above 9 get 4dp of side padding (12 pixels at density 3) so two-digit numbers fit.
	 * Exceptions are logged, not thrown.
	 */
	void setTabBadge(boolean isHide, int position, int unreadNum) {
		try {
			if (!tabsReady)
				return;
			if (isHide) {
				bottomCommonTabsIndicator.hideMsg(position);
			} else {
				bottomCommonTabsIndicator.showMsg(position, unreadNum);
				bottomCommonTabsIndicator.getMsgView(position).setTextSize(9);
				if (unreadNum > 9) {
					try {
						DisplayMetrics dm = bottomCommonTabsIndicator.getMsgView(position).getResources().getDisplayMetrics();
						int padding = (int) (4 * dm.density);
						bottomCommonTabsIndicator.getMsgView(position).setPadding(padding, 0, padding, 0);
					} catch (Exception e) {
						Logger.e(e.getMessage());
					}
				}
			}
		} catch (NullPointerException e) {
			Logger.e(e.getMessage());
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(ProfileSlotD data) {
		// Like the other handlers here, it returns early once the activity is finishing or
		// destroyed, since its views may be gone. The success callback below is empty; failures
		// are only logged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;
		new AccountApi().fetchUserConfig(new DataCallback<UserConfigInfo>() {
			@Override
			public void onSuccess(UserConfigInfo data) {
			}

			@Override
			public void onFail(int errCode, String errorStr) {
				Logger.d(errorStr);
			}
		});
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(RefreshUnReadEvent.UnReadStatus event) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;

		// getCount() is passed as the tab position: isUnread true hides that tab's badge, and
		// false shows it with a count of 0. refreshUnreadBadges then reapplies the personal-tab
		// badge.
		if (event != null) {
			if (event.isUnread()) {
				setTabBadge(true, event.getCount(), 0);
			} else {
				setTabBadge(false, event.getCount(), 0);
			}
			refreshUnreadBadges();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(RefreshUnReadEvent event) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;
		Log.i(TAG, "onEventBus getUnReadCount = " + event.getUnreadCount());
		// Only chat-message unread counts touch the message tab. A count of 0 or less hides its
		// badge, while a count of 3 shows a badge with 3.
		if (event == null || event.getUnReadType() != RefreshUnReadEvent.UnReadType.CHAT_MSG) {
			return;
		}
		if (event.getUnreadCount() <= 0) {
			setTabBadge(true, messageTabIndex, 0);
		} else {
			setTabBadge(false, messageTabIndex, event.getUnreadCount());
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserLoginEventBus(LoginStateEvent event) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed()))
				return;
			// Login and logout both fetch the parameters again and so rebuild the tabs. Logout
			// also shows the hint bar, with a bind-phone text when no number is bound.
			String loginmode = event.getLoginmode();
			if (loginmode.equals("login")) {
				llBindphonehint.setVisibility(View.GONE);
				refreshSysParamAndTabs();
				MyBeautyParameterModel.getBeautyParam();
			} else if (loginmode.equals("logout")) {
				llBindphonehint.setVisibility(View.VISIBLE);
				if (StringUtils.isEmpty(UserSession.getBindPhonenumber())) {
					tvhint.setText("绑定手机号，可与美女免费视频语音通话~");
				} else {
					tvhint.setText("登录后方可与喜爱的美女亲密互动哦~");
				}
				refreshSysParamAndTabs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserLoginEventBus(LoginStateEvent.OnConfirmListener event) {
		try {
			// Reloads the profile and then the parameters, which also rebuilds the tabs.
			loadPersonalInfo();
			refreshSysParamAndTabs();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onYoungModeEventBus(YoungModeEvent event) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed()))
				return;
			// Both values fetch the parameters again; the new young-mode state arrives in
			// is_young_mode.
			if (event.getText().equals("1")) {
				refreshSysParamAndTabs();
			} else {
				refreshSysParamAndTabs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared refresh for login, logout and young-mode changes. A null success keeps the previous
	 * sysParam but still applies it with flag true. A failure applies the current set with flag
	 * false, so a null set shows the error view.
	 */
	public void refreshSysParamAndTabs() {
		new SettingsApi().fetchSysParam(true, new DataCallback<SysParamBean>() {
			@Override
			public void onSuccess(SysParamBean data) {
				if (data != null) {
					sysParam = data;
				}
				//底部tab初始化
				applySysParam(sysParam, true);
			}

			@Override
			public void onFail(int errCode, String errorStr) {
				applySysParam(sysParam, false);
			}
		});
	}

	/**
	 * Opens the user page named by the "personal_info" extra 2 s later, if the extra is present.
	 * onNewIntent calls this after setIntent, so the new extra is the one read.
	 */
	void showPersonalInfoFromIntent(boolean showFromPush) {
		int delay = showFromPush ? introDelayMs : pushDelayMs;
		final OtherUserInfoReqParam personalInfoParam = (OtherUserInfoReqParam) getIntent().getParcelableExtra("personal_info");
		if (personalInfoParam != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					UserInfoNavigator.openUserInfo(PageScene.USER_INFO, HomeActivity.this, personalInfoParam);
				}
			}, 2000);
		}
	}

	/**
	 * A push with a user id opens that user's page; otherwise a push with a short link is handed
	 * to UrlHandler. Both run after pushDelayMs and then clear pushBean. A push with neither does
	 * nothing.
	 */
	void handlePushBean() {
		if (pushBean == null) {
			Logger.e("MichatPushManager", "pushToActivity  pushBean=null");
			return;
		}
		if (!StringUtils.isEmpty(pushBean.getUserid())) {
			final OtherUserInfoReqParam personalInfoParam = new OtherUserInfoReqParam();
			personalInfoParam.userid = pushBean.getUserid();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					UserInfoNavigator.openUserInfo(PageScene.USER_INFO, HomeActivity.this, personalInfoParam);
					pushBean = null;
				}
			}, pushDelayMs);
		} else if (!StringUtils.isEmpty(pushBean.getShortLink())) {//其他通知
			final String shortLink = pushBean.getShortLink();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					UrlHandler.handleUrl(shortLink, HomeActivity.this);
					pushBean = null;
				}
			}, pushDelayMs);
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(SlotIndex data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;
		// On a close event the status text is opened as a link when present, and isappcheck is
		// reset to "-1".
		if (data != null) {
			if (data.isClose()) {
				if (!StringUtils.isEmpty(data.getStatus())) {
					UrlHandler.handleUrl(data.getStatus(), this);
				}
				MiChatApplication.isappcheck = "-1";
			}
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(NetworkStatusEvent data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;
		if (data != null) {
			// Index 1 starts a throttled location fix and index 2 stops the client; other values
			// are ignored.
			if (data.index == 1) {
				Logger.e("开始取定位");
				startLocationIfDue();
			} else if (data.index == 2) {
				Logger.e("结束定位");
				stopLocation();
			}
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(SchemeEvent data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;
		if (!StringUtils.isEmpty(data.getUri())) {
			UrlHandler.handleUrl(data.getUri(), this);
		}
	}

	/**
	 * Shared with registerPushToken so that only the first of the two paths sends a token. The
	 * flag is set before the request, so a failed send is not repeated by this instance.
	 */
	public boolean pushTokenSent = false;

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(PushTokenEvent data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;
		String pushToken = data.getPushToken();
		Logger.d("devuser", "pushtoken=" + pushToken);
		if (StringUtils.isEmpty(pushToken)) {
			return;
		}
		if (!pushTokenSent) {
			pushTokenSent = true;
			new AccountApi().sendMessageToken(pushToken, new DataCallback<String>() {
				@Override
				public void onSuccess(String data) {
					Log.i(TAG, " sendPushToken ok = " + data);
				}

				@Override
				public void onFail(int errCode, String errorStr) {
					Logger.d(errorStr);
					Log.i(TAG, " sendPushToken error = " + errCode + " message=" + errorStr);
				}
			});
		}
	}

	/**
	 * The scheme link held on the application is handled once and then cleared, so a later call
	 * does not open it again.
	 */
	public void handleSchemeUri() {
		Logger.d("SCHEME_URI", "SCHEME_URI = " + MiChatApplication.schemeUri);
		if (!StringUtils.isEmpty(MiChatApplication.schemeUri)) {
			UrlHandler.handleUrl(MiChatApplication.schemeUri, this);
			MiChatApplication.schemeUri = "";
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		Logger.d(TAG, "HomeActivity------onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.d(TAG, "HomeActivity------onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.d(TAG, "HomeActivity-------onResume");
		Log.i("callvideo", "homeactivity-onResumetaskId" + getTaskId());
		MobclickAgent.onResume(this);
		Logger.d("ADTEST", "HomeActivity-------onResume");
		// Tells listeners which tab key is visible; onPause posts "no" while the screen is hidden.
		EventBus.getDefault().post(new PositionHolder(startTabKey));
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.d(TAG, "HomeActivity-------onPause");
		Log.i("callvideo", "homeactivity-onResumetaskId" + getTaskId());
		MobclickAgent.onPause(this);
		EventBus.getDefault().post(new PositionHolder("no"));
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.d(TAG, "HomeActivity-------onNewIntent");
		// setIntent makes later getIntent calls, such as the one in showPersonalInfoFromIntent,
		// read the new intent.
		setIntent(intent);
		startTabKey = getIntent().getStringExtra("location");
		background = getIntent().getIntExtra("background", 0);
		pushBean = getIntent().getParcelableExtra(PushHelper.pushBeanKey);
		// The pager jumps to the new location; a missing extra makes startTabKey null, which
		// selects tab 0.
		if (viewPger != null) {
			try {
				viewPger.setCurrentItem(getTabIndexByKey(startTabKey));
				bottomCommonTabsIndicator.setCurrentTab(getTabIndexByKey(startTabKey));
			} catch (Exception e) {
				Logger.e(TAG, e.getMessage());
			}
		}
		showPersonalInfoFromIntent(true);
		handlePushBean();
	}


	@Override
	protected void onStop() {
		super.onStop();
		Logger.d(TAG, "HomeActivity-------onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d(TAG, "HomeActivity-------onDestroy");
		// Unregistering and clearing instance keep the event bus and the static field from
		// referring to a destroyed activity.
		EventBus.getDefault().unregister(this);
		instance = null;
		//销毁高德地图
		if (null != locationClient) {
			locationClient.onDestroy();
		}
		MiChatApplication.isappcheck = "-1";
		TextHistory.getInstance().clearAll();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.i(TAG, "onBackPressed :");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(TAG, "onKeyDown :" + keyCode);
		// The back key is consumed and handed to AppUtils.exitApp in place of the default back
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {        //监听返回键
			AppUtils.exitApp(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds one fragment per recognised menu key and also refills the activity's tab lists, index
	 * map and arrays that setupBottomTabs reads. As the page listener, it keeps startTabKey in
	 * step with the pager.
	 */
	class MainPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
		private FragmentManager fragmentManager;
		private List<Fragment> fragments = new ArrayList<>();

		public MainPagerAdapter(FragmentManager fm, SysParamBean sysParamBean) {
			super(fm);
			this.fragmentManager = fm;
			// All shared lists are cleared first so that a rebuild after a parameter refresh does
			// not append to the previous tabs.
			tabTitleList.clear();
			tabKeyList.clear();
			tabIndexByKey.clear();
			normalIconList.clear();
			selectedIconList.clear();
			iconUrlList.clear();
			grayIconUrlList.clear();
			hasLiveTab = false;

			// An item whose key matches none of the branches adds no fragment, title or icon;
			// tabIndexByKey stores the menu position i of each recognised item.
			for (int i = 0; i < bottomMenus.size(); i++) {
				BottomMenuBean item = bottomMenus.get(i);
				if (item.getKey().equals(LOCATION_FIRST)) {
					firstTabIndex = i;
					fragments.add(MainFragment.newInstance(sysParamBean, statusBarHeight));
					tabTitleList.add(item.getName());
					tabKeyList.add(item.getKey());
					tabIndexByKey.put(item.getKey(), i);
					normalIconList.add(R.drawable.ya_bottomtab_home_normal);
					selectedIconList.add(R.drawable.ya_bottomtab_home_selected);
				} else if (item.getKey().equals(LOCATION_TRENDS)) {//动态
					fragments.add(NewHallFragment.newInstance(sysParamBean, statusBarHeight));

					tabTitleList.add(item.getName());
					tabKeyList.add(item.getKey());
					tabIndexByKey.put(item.getKey(), i);
					normalIconList.add(R.drawable.ya_bottomtab_hall_normal);
					selectedIconList.add(R.drawable.ya_bottomtab_hall_selected);
				}else if (item.getKey().equals(LOCATION_VIDEOCHAT)) {
					// Match mode "2" uses LiveVideoFragment; any other mode uses
					// LiveTakeTwoAudiceFragment.
					if (UserSession.getMatchMode().equals("2")) {
						fragments.add(LiveVideoFragment.newInstance(sysParamBean));
					} else {
						fragments.add(LiveTakeTwoAudiceFragment.newInstance(sysParamBean));
					}
					tabTitleList.add(item.getName());
					tabKeyList.add(item.getKey());
					tabIndexByKey.put(item.getKey(), i);
					normalIconList.add(R.drawable.live_tab_video_normal);
					selectedIconList.add(R.drawable.live_tab_video_select);
			}else if (item.getKey().equals(LOCATION_MESSAGES)) {
					messageTabIndex = i;
					fragments.add(ConversationFragment.newInstance(sysParamBean, statusBarHeight));
					tabTitleList.add(item.getName());
					tabKeyList.add(item.getKey());
					tabIndexByKey.put(item.getKey(), i);
					normalIconList.add(R.drawable.ya_bottomtab_recentchat_normal);
					selectedIconList.add(R.drawable.ya_bottomtab_recentchat_selected);
				} else if (item.getKey().equals(LOCATION_SHORT_VIDEO)) {
					fragments.add(ShortVideoFragment.newInstance(sysParamBean, statusBarHeight));
					tabTitleList.add(item.getName());
					tabKeyList.add(item.getKey());
					tabIndexByKey.put(item.getKey(), i);
					normalIconList.add(R.drawable.live_tab_video_normal);
					selectedIconList.add(R.drawable.live_tab_video_select);
				} else if (item.getKey().equals(LOCATION_RANK)) {
					fragments.add(RankFragment.newInstance(sysParamBean, statusBarHeight));
					tabTitleList.add(item.getName());
					tabKeyList.add(item.getKey());
					tabIndexByKey.put(item.getKey(), i);
					normalIconList.add(R.drawable.ya_bottomtab_rank_normal);
					selectedIconList.add(R.drawable.ya_bottomtab_rank_selected);
				} else if (item.getKey().equals(LOCATION_ME)) {
					personalTabIndex = i;
					fragments.add(personalFragment = PersonalFragment2.newInstance(statusBarHeight));
					tabTitleList.add(item.getName());
					tabKeyList.add(item.getKey());
					tabIndexByKey.put(item.getKey(), i);
					normalIconList.add(R.drawable.ya_bottomtab_moreset_normal);
					selectedIconList.add(R.drawable.ya_bottomtab_moreset_selected);
				} else if (item.getKey().equals(LOCATION_LIVE)) {
					liveTabIndex = i;
					fragments.add(LiveVideoListFragment.newInstance(sysParamBean, statusBarHeight, startTabKey));
					tabTitleList.add(item.getName());
					tabKeyList.add(item.getKey());
					tabIndexByKey.put(item.getKey(), i);
					normalIconList.add(R.drawable.ya_bottomtab_live_normal);
					selectedIconList.add(R.drawable.ya_bottomtab_live_selected);
					hasLiveTab = true;
				}
				// URLs are collected only for items that have both icons, so these lists can be
				// shorter than the tab list.
				if (!TextUtils.isEmpty(item.getIco()) && !TextUtils.isEmpty(item.getIco_gray())) {
					iconUrlList.add(item.getIco());
					grayIconUrlList.add(item.getIco_gray());
				}
			}
			// Copies the collected lists into the arrays that setupBottomTabs indexes by tab
			// position.
			tabTitles = new String[tabTitleList.size()];
			tabTitles = tabTitleList.toArray(tabTitles);

			selectedIcons = new int[selectedIconList.size()];
			for (int i = 0; i < selectedIconList.size(); i++) {
				selectedIcons[i] = selectedIconList.get(i);
			}
			normalIcons = new int[normalIconList.size()];
			for (int i = 0; i < normalIconList.size(); i++) {
				normalIcons[i] = normalIconList.get(i);
			}
			iconUrls = new String[iconUrlList.size()];
			iconUrls = iconUrlList.toArray(iconUrls);
			grayIconUrls = new String[grayIconUrlList.size()];
			grayIconUrls = grayIconUrlList.toArray(grayIconUrls);


		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			try {
				// Exceptions from the base class are logged and swallowed.
				super.setPrimaryItem(container, position, object);
			} catch (Exception e) {
				Logger.e("MainPagerAdapter", "", e);
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			Logger.d("HOMEACTIVITY", "destroyItem");
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			try {
				// Exceptions from the base finishUpdate are logged and printed rather than allowed
				// to propagate.
				super.finishUpdate(container);
			} catch (NullPointerException nullPointerException) {
				Logger.d(nullPointerException.getMessage());
				System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
			} catch (Exception exception) {
				Logger.d(exception.getMessage());
				System.out.println(exception.getMessage());
			}
		}

		@Override
		public Fragment getItem(int position) {
			// Fragments are created once per adapter, so getItem returns the stored instance
			// rather than a new one.
			return (fragments.get(position));
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			// Takes the key from bottomMenus at the page position and posts it as the visible tab.
			startTabKey = bottomMenus.get(position).getKey();
			EventBus.getDefault().post(new PositionHolder(bottomMenus.get(position).getKey()));
		}
	}

	/**
	 * Created lazily by ensureLocationOptions and destroyed in onDestroy.
	 */
	public AMapLocationClient locationClient = null;
	public AMapLocationClientOption locationOption = null;

	/**
	 * Creates the client once, with a one-shot, high-accuracy option that returns addresses and
	 * has mock locations and caching turned off; later calls only log.
	 */
	public void ensureLocationOptions() {
		if (locationClient == null) {
			locationClient = new AMapLocationClient(MiChatApplication.getInstance());
			locationClient.setLocationListener(this);
			AMapLocationClientOption option = new AMapLocationClientOption();
			//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//获取一次定位结果：该方法默认为false，true表示单次定位
			option.setOnceLocation(true);
			//设置是否返回地址信息（默认返回地址信息）
			option.setNeedAddress(true);
			//设置是否允许模拟位置,默认为false，不允许模拟位置
			option.setMockEnable(false);
			//关闭缓存机制
			option.setLocationCacheEnable(false);
			//给定位客户端对象设置定位参数
			locationClient.setLocationOption(option);
		}
		Logger.d("MAPTEST", "initMaPLocationService finish");
	}

	/**
	 * Starts a fix only when coarse location is granted (checked on Android 6 and above) and at
	 * least 15 minutes have passed since the stored getLocalMap time. A fix 10 minutes ago blocks
	 * it; one 16 minutes ago lets it run.
	 */
	private void startLocationIfDue() {
		boolean hasPermission = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			hasPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		}
		if (!hasPermission) {
			//没有定位权限
			Logger.e("没有定位权限");
			return;
		}
		long getLocalMap = new PreferenceStore(PreferenceStore.sysSettingKey).getLong("getLocalMap", 0);
		long currentTime = System.currentTimeMillis();
		// 15 * 60 * 1000 is 900000 ms.
		if (currentTime - getLocalMap < 15 * 60 * 1000) {
			Logger.e("定位获取时间未到");
			return;
		}
		ensureLocationOptions();
		//启动定位
		if (null != locationClient) {
			locationClient.startLocation();
		}
	}

	private void stopLocation() {
		if (null != locationClient) {
			locationClient.stopLocation();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetLocationPermission(ValueHolder2 data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;

		String locationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;
		// Once coarse location is granted, the stored time is reset to 0 so the 15-minute gate
		// passes and a fix starts at once.
		if (data.getValue().equals(locationPermission)) {
			//刷新定位时间
			new PreferenceStore(PreferenceStore.sysSettingKey).put("getLocalMap", 0L);
			startLocationIfDue();
		}
	}


	/**
	 * 定位返回监听
	 *
	 * @param amapLocation
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		Logger.d("MAPTEST", "onLocationChanged");
		// The time is stored for errors too, so a failed fix also waits 15 minutes before the next
		// attempt.
		if (amapLocation != null) {
			//刷新定位时间
			new PreferenceStore(PreferenceStore.sysSettingKey).put("getLocalMap", System.currentTimeMillis());

			if (amapLocation.getErrorCode() == 0) {
				// Each non-empty value goes both to the application field and to the settings
				// preferences.
				String latitude = String.valueOf(amapLocation.getLatitude());//纬度
				String longitude = String.valueOf(amapLocation.getLongitude());//经度
				String area = String.valueOf(amapLocation.getProvince());//省
				String city = String.valueOf(amapLocation.getCity());//城市
				String districtName = String.valueOf(amapLocation.getDistrict());//城区
				String street = String.valueOf(amapLocation.getStreet());//街道
				Logger.d("onLocationChanged", latitude + longitude);
				if (!StringUtils.isEmpty(latitude)) {
					MiChatApplication.latitude = latitude;//纬度
					new PreferenceStore(PreferenceStore.sysSettingKey).saveString("latitude", latitude);
				}
				if (!StringUtils.isEmpty(longitude)) {
					MiChatApplication.longitude = longitude;//经度
					new PreferenceStore(PreferenceStore.sysSettingKey).saveString("longitude", longitude);
				}
				if (!StringUtils.isEmpty(area)) {
					MiChatApplication.province = area;
					new PreferenceStore(PreferenceStore.sysSettingKey).saveString("Province", area);
				}
				if (!StringUtils.isEmpty(city)) {
					MiChatApplication.city = city;//城市
					new PreferenceStore(PreferenceStore.sysSettingKey).saveString("City", city);
				}
				if (!StringUtils.isEmpty(districtName)) {
					MiChatApplication.district = districtName;//城区
					new PreferenceStore(PreferenceStore.sysSettingKey).saveString("District", districtName);
				}
				if (!StringUtils.isEmpty(street)) {
					MiChatApplication.street = street;
					new PreferenceStore(PreferenceStore.sysSettingKey).saveString("Street", street);
				}
				//经纬度
				latLng = latitude + "," + longitude;
				// 兴趣点
				address = amapLocation.getPoiName();
				district = amapLocation.getDistrict();
				// The whole location object is serialized with Gson and uploaded; on error, its
				// serialized form is sent as the error parameter instead.
				String paramStr = new Gson().toJson(amapLocation, AMapLocation.class);
				Logger.d("MAPTEST", paramStr);
				uploadLocation(paramStr, "");
			} else {
				String erroStr = new Gson().toJson(amapLocation, AMapLocation.class);
				Logger.d("MAPTEST", erroStr);
				uploadLocation("", erroStr);
			}
		}
	}



	/**
	 * Encrypts the location JSON, or the error JSON when the location is empty, with the session
	 * token and AES key. Nothing is sent when both come out empty. The request carries one filled
	 * and one empty string, and its result is not used.
	 */
	public void uploadLocation(String paramStr, String errorParamStr) {
		String encryptStr = "";
		String errorEncryptStr = "";
		if (!StringUtils.isEmpty(paramStr)) {
			encryptStr = CryptoUtils.encrypt(paramStr, MiChatApplication.sessionToken, CryptoKeys.aesKey);
		} else if (!StringUtils.isEmpty(errorParamStr)) {
			errorEncryptStr = CryptoUtils.encrypt(errorParamStr, MiChatApplication.sessionToken, CryptoKeys.aesKey);
		}
		if (StringUtils.isEmpty(encryptStr) && StringUtils.isEmpty(errorEncryptStr)) {
			return;
		}
		Logger.d("MAPTEST", encryptStr);
		Logger.d("MAPTEST", CryptoUtils.decrypt(encryptStr, MiChatApplication.sessionToken, CryptoKeys.aesKey));
		if (StringUtils.isEmpty(encryptStr)) {
			encryptStr = "";
		} else if (StringUtils.isEmpty(errorEncryptStr)) {
			errorEncryptStr = "";
		}
		accountApi.postLocation(encryptStr, errorEncryptStr, new DataCallback<String>() {
			@Override
			public void onSuccess(String data) {
			}

			@Override
			public void onFail(int errCode, String errorStr) {
			}
		});
	}


	/**
	 * Sends the stored push token once, if one exists; PushTokenEvent covers a token that arrives
	 * later.
	 */
	void registerPushToken() {
		try {
			String pushToken = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.pushTokenKey, "");
			Logger.i(TAG, " pushToken  = " + pushToken);
			if (!TextUtils.isEmpty(pushToken) && !pushTokenSent) {
				pushTokenSent = true;
				new AccountApi().sendMessageToken(pushToken, new DataCallback<String>() {
					@Override
					public void onSuccess(String data) {
						Log.i(TAG, " sendPushToken ok = " + data);
					}

					@Override
					public void onFail(int errCode, String errorStr) {
						Logger.d(errorStr);
						Log.i(TAG, " sendPushToken error = " + errCode + " message=" + errorStr);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, " registerPushToken error");
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(ImLoginEvent data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;
		if (data != null) {
			// Status 0 from the IM login retries the login report.
			if (data.getStatus() == 0) {
				reportLoginInfo();
			}
		}
	}

	/**
	 * Runs only while loginReported is false and an IM user is logged in; synchronized so
	 * overlapping callers run it one at a time.
	 */
	synchronized void reportLoginInfo() {
		Logger.d("reportLoginInfo开始");

		if (!loginReported) {
			String loginUser = TIMManager.getInstance().getLoginUser();
			if (!StringUtils.isEmpty(loginUser)) {
				new SettingsApi().fetchPersonalList(new DataCallback<PersonalListBean>() {
					@Override
					public void onSuccess(PersonalListBean data) {
						loginReported = true;
						Logger.d("reportLoginInfo onSuccess结束");
					}

					@Override
					public void onFail(int errCode, String errorStr) {
						Logger.d("reportLoginInfo onFail结束");
					}
				});
			}
		} else {
			Logger.d("reportLoginInfo 已上报");
		}
	}

	/**
	 * Static, so it runs without an activity. The interval is in minutes and the times are in
	 * seconds: with an interval of 10, the fetch runs only if more than 600 s have passed. The new
	 * time is stored before the request, and the previous time is sent as its parameter.
	 */
	public synchronized static void fetchMessagesIfDue() {
		final long getmessagetime = new PreferenceStore(PreferenceStore.sysSettingKey).getLong("getmessagetime", 0);
		if (System.currentTimeMillis() / 1000 - getmessagetime > MiChatApplication.messageFetchInterval * 60) {
			new PreferenceStore(PreferenceStore.sysSettingKey).put("getmessagetime", System.currentTimeMillis() / 1000);
			Task.submit(new Callable<Object>() {
				@Override
				public Object call() throws Exception {
					new AccountApi().fetchMessageData(String.valueOf(getmessagetime), new DataCallback<MessageData>() {
						@Override
						public void onSuccess(MessageData data) {
							saveMessages(data);
						}

						void saveMessages(MessageData datas) {
							// A positive regTime from the server becomes the new interval in
							// minutes.
							if (datas.getRegTime() > 0) {
								MiChatApplication.messageFetchInterval = datas.getRegTime();
							}
							ArrayList<MessageData.MessageEntity> messageEntities = datas.getMessageEntityArrayList();
							// Each message is saved and then updated through NewChatMessage.
							for (MessageData.MessageEntity me : messageEntities) {
								NewChatMessage.saveMessage(me);
								NewChatMessage.updateMessage(me);
							}
						}

						@Override
						public void onFail(int errCode, String errorStr) {
							ErrorLogger.logError("HomeActivity", "getMessageFromService onFail  error = " + errCode + " message=" + errorStr);
						}
					});
					return null;
				}
			});
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(LiveRoomData event) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;

		if (event == null) {
			return;
		}
		event.getExtraText().equals("update_effects");
	}

	/**
	 * Fetches live mount entries and deletes any cached file whose size differs from the size the
	 * server reports. An errno other than 0, or an empty list, changes nothing.
	 */
	private void refreshLiveMounts() {
		LiveApi.getInstance().fetchMounts(0, new DataCallback<LiveMountsEntity>() {
			@Override
			public void onSuccess(LiveMountsEntity data) {
				cacheMounts(data);
			}

			void cacheMounts(LiveMountsEntity liveMounts) {
				if (liveMounts.getErrno() == 0) {
					List<LiveMountsEntity.DataBean> mountslsit = liveMounts.getData();
					if (mountslsit == null || mountslsit.size() == 0) {
						return;
					}
					try {
						File file = new File(FileUtil.cacheDir);
						if (file != null) {
							if (!file.exists()) {
								file.mkdirs();
							}
						}
						// 本地文件大小与服务端不一致时删除
						for (LiveMountsEntity.DataBean bean : mountslsit) {
							String surl = bean.getMurl();
							String url = CryptoUtils.decrypt(surl, MiChatApplication.sessionToken, CryptoKeys.aesKey);
							// The file name is the part after the last slash of the decrypted URL,
							// so ".../a/b" becomes cacheDir + "b".
							String fileName = FileUtil.cacheDir + url.substring(url.lastIndexOf("/") + 1);
							boolean fileAlive = FileUtil.exists(fileName);
							if (fileAlive) {
								File giftFile = new File(fileName);
								long fileSize = giftFile.length();
								long catchFileSize = bean.getSize();
								if (fileSize != catchFileSize) {
									FileUtil.deleteFile(giftFile);
								}
							}
						}
					} catch (Exception e) {
						Logger.e(e.getMessage());
					}

				}
			}

			@Override
			public void onFail(int errCode, String errorStr) {
			}
		});
	}

	/**
	 * When useOneKeyLogin and the app's one-key flag are both set, the one-key auth page opens
	 * with QQ and third-party buttons wired to the listeners below; otherwise the plain login
	 * prompt opens.
	 */
	public void startThirdPartyLogin(boolean useOneKeyLogin, String source) {
		if (useOneKeyLogin) {
			if (MiChatApplication.oneKeyFlag) {
				OneKeyLoginManager2.getInstance().showAuthPage(this, source, qqLoginClickListener, thirdLoginClickListener);
			} else {
				LoginPrompt.showLoginPrompt(this, source);
			}
		} else {
			LoginPrompt.showLoginPrompt(this, source);
		}
	}

	private WxOpenApi wxApi = new WxOpenApi();
	private QqUserInfo qqUserInfo = new QqUserInfo();

	View.OnClickListener thirdLoginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Remembers the clicked view so setWxCodeEvent can ignore codes requested from a
			// different view.
			loginView = view;
			WxLoginManager.getInstance().startLogin(HomeActivity.this, view, loginCheckListener);
		}
	};
	View.OnClickListener qqLoginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Closes the auth page and starts QQ authorisation; its result comes back through
			// onActivityResult with code 11101.
			OneKeyLoginManager2.getInstance().quitAuthPage();
			authHelper = new QqLogin(HomeActivity.this, loginCheckListener, qqAuthListener);
		}
	};
	View loginView;
	/**
	 * Only checks that the chosen app is installed: "WX" checks the package com.tencent.mm and
	 * "QQ" checks com.tencent.mobileqq, with a toast when it is missing.
	 */
	WxLoginCallback loginCheckListener = new WxLoginCallback() {
		@Override
		public void onLoginResult(boolean success, String fromWhere) {
			//微信
			if (fromWhere.equals("WX")) {
				boolean wxAppInstall = AppUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mm");
				if (!wxAppInstall) {
					ToastUtil.postShortToast("本机未安装微信应用");
					return;
				}
			} else if (fromWhere.equals("QQ")) {
				//QQ
				boolean wxAppInstall = AppUtils.isAppInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq");
				if (!wxAppInstall) {
					ToastUtil.postShortToast("本机未安装QQ应用");
					return;
				}
			}
		}
	};
	LoginCallback qqAuthListener = new LoginCallback() {
		@Override
		public void onLoginSuccess(String qqOpenId, String qqAuthonCode, Tencent mTencent) {
			// On QQ success the user profile is requested asynchronously into qqUserInfo, while
			// the server login starts right away below.
			UserInfo info = new UserInfo(HomeActivity.this, mTencent.getQQToken());
			info.getUserInfo(new IUiListener() {
				@Override
				public void onComplete(Object o) {
					JSONObject response = (JSONObject) o;
					try {
						qqUserInfo.ret = response.getInt("ret");
						qqUserInfo.nickname = response.getString("nickname");
						qqUserInfo.gender = response.getString("gender");
						qqUserInfo.figureurl_qq_2 = response.getString("figureurl_qq_2");
						qqUserInfo.city = response.getString("city");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(UiError uiError) {

				}

				@Override
				public void onCancel() {

				}

				@Override
				public void onWarning(int i) {

				}
			});
			HomeActivity.this.qqOpenId = qqOpenId;
			qqAccessToken = qqAuthonCode;
			loginWithAccount("QQ", qqAccessToken, HomeActivity.this.qqOpenId);
		}

		@Override
		public void onError() {
			showShortToast("QQ登录失败");
		}

		@Override
		public void onCancel() {
			showShortToast("取消登录");
		}
	};

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setWxCodeEvent(WxCodeEvent event) {
		// The code is used only when the event's view id matches the view clicked in
		// thirdLoginClickListener.
		if (event != null && loginView != null && WxLoginManager.getInstance().getViewId() == loginView.getId()) {
			onWxCodeReceived(event.getCode());
		}
	}

	String wxAccessToken;
	String wxOpenId;
	String qqAccessToken;
	String qqOpenId;
	private WxOpenInfo wxOpenInfo;

	private void onWxCodeReceived(String code) {
		// Exchanges the code for an open id and access token, keeps them in wxOpenInfo for the
		// later profile fetch, and logs in with type "WX".
		wxApi.fetchWxToken(code, new DataCallback<WxOpenInfo>() {
			@Override
			public void onSuccess(WxOpenInfo data) {
				wxOpenInfo = data;
				wxAccessToken = data.accessToken;
				wxOpenId = data.openid;
				loginWithAccount("WX", wxOpenId, wxAccessToken);
			}

			@Override
			public void onFail(int errCode, String errorStr) {
				showShortToast("微信绑定失败");
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 11101 is the request code whose results go to the QQ helper.
		if (requestCode == 11101) {
			authHelper.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void loginWithAccount(final String loginType, final String openid, final String accessToken) {
		// On success it posts LoginStateEvent("login"), which this activity handles by refreshing
		// the tabs, and fetches the profile for the registration dialog when is_setinfo is "1".
		// errCode -1 means a network failure; -6 carries JSON whose encrypted user_list is decoded
		// into an account to restore. Other codes show the server text.
		accountApi.loginByThirdParty(loginType, openid, accessToken, new DataCallback<VerifyPhonenumberEvent>() {
			@Override
			public void onSuccess(VerifyPhonenumberEvent data) {
				onVerifySuccess(data);
			}

			void onVerifySuccess(VerifyPhonenumberEvent data) {
				UmengEventReporter.getInstance().reportCallContent("loginstatus-success", "", UmengEventReporter.oneKeyLoginQqWxSuccessEvent);
				UserSession.setLoginMode(data.getLoginmode());
				EventBus.getDefault().post(new LoginStateEvent("login"));
				if (data.getIs_setinfo().equals("1")) {
					//上传头像性别等
					onThirdPartyLoginResult(loginType);
				}
				OneKeyLoginManager2.getInstance().quitAuthPage();
				loginBusy = false;
			}

			@Override
			public void onFail(int errCode, String errorStr) {
				Logger.d("错误码=" + errCode + "--错误信息=" + errorStr);
				if (errCode == -1) {
					ToastUtil.postShortToast("网络连接失败，请稍后重试");
				} else if (errCode == -6) {
					try {
						JSONObject jsonObject = new JSONObject(errorStr);
						if (jsonObject.has("user_list")) {
							String user_list = jsonObject.getString("user_list");
							String urlList = CryptoUtils.decrypt(user_list, MiChatApplication.sessionToken, CryptoKeys.aesKey);
							FindAccountInfoBean bean = new FindAccountInfoBean();
							Gson gson = new Gson();
							bean = gson.fromJson(urlList, FindAccountInfoBean.class);
							if (bean != null) {
								FindAccountHelper.getInstance().restoreAccount(HomeActivity.this, bean.getNickname(), bean.getHeadpho(),
										bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(),
										bean.getSex(), bean.getUsername());
							} else {
								ToastUtil.showShortToastCenter(HomeActivity.this, "账号解析失败,请重试");
							}
						}
					} catch (JSONException ignored) {
					}
				} else {
					ToastUtil.postShortToast(errorStr);
				}
				loginBusy = false;
			}
		});
	}

	public void onThirdPartyLoginResult(String loginType) {
		if (loginType.equals("QQ")) {
			if (qqUserInfo != null) {
				// QQ gender "男" maps to "1", and anything else maps to "2".
				loginWithUserInfo(qqUserInfo.figureurl_qq_2, qqUserInfo.gender.equals("男") ? "1" : "2", qqUserInfo.nickname, qqUserInfo.city);
			}
		} else if (loginType.equals("WX")) {
			if (wxOpenInfo != null) {
				loadWxUserInfo(wxOpenInfo);
			}
		}
	}

	private void loadWxUserInfo(WxOpenInfo info) {
		// WX sex 1 maps to "1", and anything else maps to "2". When the profile fetch fails, the
		// dialog opens with empty fields.
		wxApi.fetchWxUserInfo(info.openid, info.accessToken, new DataCallback<WxUserInfo>() {
			@Override
			public void onSuccess(WxUserInfo data) {
				applyWxUserInfo(data);
			}

			void applyWxUserInfo(WxUserInfo userInfo) {
				loginWithUserInfo(userInfo.headimgurl, userInfo.sex == 1 ? "1" : "2", userInfo.nickname, userInfo.city);
			}

			@Override
			public void onFail(int errCode, String errorStr) {
				loginWithUserInfo("", "", "", "");
			}
		});
	}


	private void loginWithUserInfo(String headUrl, String sex, String nickName, String city) {
		// Skips the dialog once the activity is finishing or destroyed.
		if (isFinishing() || isDestroyed()) return;
		LoginPrompt.showRegisterDialog(HomeActivity.this, new NewUserInfo(headUrl, sex, nickName, city, ""));
	}


	//退出视频速配
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(QuitMatchCallVideoEvent data) {

		if (isFinishing() || isDestroyed())
			return;
		// Stops matching only while a match is running and the ready screen is not showing;
		// data.tips is shown in a dialog when show_tips is 1.
		if (MatchCallManager.getInstance().isMatching()) {
			if (!ActivityTaskManager.getInstance().isActivityShowing(MatchVideoCallReadyActivity.class.getName())) {
				MatchCallManager.getInstance().setMatching(false);
				MatchCallManager.getInstance().resetMatch();
				Logger.d("Matchtest", "QuitMatchCallVideoEvent ");
				MatchCallManager.getInstance().stopMatch();
				EventBus.getDefault().post(new MatchStatusEvent(false));
				if (data.show_tips == 1) {
					new ConfirmDialog(HomeActivity.this, "提示", data.tips, true).show();
				}
			}
		}
	}

	//保存视频速配数据数据
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(MatchCallLog data) {
		if (isFinishing() || isDestroyed())
			return;
		if (data != null) {
			// Records are added to the match manager only while matching is on and only for
			// non-empty lists.
			if (MatchCallManager.getInstance().isMatching()) {
				if (data.matchSuccess_Cdr != null && data.matchSuccess_Cdr.size() > 0) {
					MatchCallManager.getInstance().addSuccessCdr(data.matchSuccess_Cdr);
				}
				if (data.matchHeadphoPv != null && data.matchHeadphoPv.size() > 0) {
					MatchCallManager.getInstance().addHeadphoPv(data.matchHeadphoPv);
				}
			}
		}
	}

	boolean matchingInProgress = false;
	//接收速配结果
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(MatchStatusEvent data) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed()))
			return;
		// Open shows the bar and starts the wiggle animation once, with matchingInProgress
		// blocking repeat starts. Close hides the bar and clears the flag, which ends the loop
		// after the current cycle.
		boolean matchingStatus = data.isOpen();
		if (matchingStatus) {
			layoutMatchingcalling.setVisibility(View.VISIBLE);
			ivClosematch.setVisibility(View.VISIBLE);
			tvStatus.setText("正在速配");
			if (matchingInProgress) return;
			matchingInProgress = true;
			startMatchAnimation();
		} else {
			layoutMatchingcalling.setVisibility(View.GONE);
			tvStatus.setText("视频速配");
			ivClosematch.setVisibility(View.GONE);
			matchingInProgress=false;
		}
	}

	AnimatorSet matchAnimator;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(LoginStatusEvent data) {
		try {
			if (isFinishing() || isDestroyed())
				return;
			// Status 2 while the app is in the foreground runs checkMatchState(true).
			if (data.getStatus() == 2 && ForegroundTracker.getInstance().isForeground()) {
				MatchCallManager.getInstance().checkMatchState(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(BackgroundFlag data) {
		try {
			if (isFinishing() || isDestroyed())
				return;
			if (data != null) {
				// Moving to the background while isScreenOn is not 0 also runs
				// checkMatchState(true).
				if (data.background) { //切后台
					if (MiChatApplication.isScreenOn != 0) {
						MatchCallManager.getInstance().checkMatchState(true);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//弹幕
	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(BulletChatHolder data) {
		if (data == null) return;
		try {
			// The text part of the bullet chat is queued in BulletChatUtils; a null text is
			// skipped and exceptions are printed.
			BullectChatBean.TextBean bullentData = data.getBulletChat().getText();
			if (bullentData != null) {
				BulletChatUtils.getInstance().addMessage(bullentData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One cycle: translationY goes from 5 to -10 over the first 200 ms, and rotations alternate 8
	 * and -8 degrees every 100 ms from 200 ms. Rotation returns to 0 over 800-900 ms, and
	 * translationY from -10 to 0 over 800-1000 ms. With the 600 ms start delay a cycle takes about
	 * 1600 ms, and the end listener starts a new set while matchingInProgress is true.
	 */
	void startMatchAnimation() {
		matchAnimator = new AnimatorSet();
		matchAnimator.play(createTranslationAnimator(ivMatchic, 5, -10, 200, 0))
				.with(createRotationAnimator(ivMatchic, 100, 200, 8f))
				.with(createRotationAnimator(ivMatchic, 100, 300, -8f))
				.with(createRotationAnimator(ivMatchic, 100, 400, 8f))
				.with(createRotationAnimator(ivMatchic, 100, 500, -8f))
				.with(createRotationAnimator(ivMatchic, 100, 600, 8f))
				.with(createRotationAnimator(ivMatchic, 100, 700, -8f))
				.with(createRotationAnimator(ivMatchic, 100, 800, 0f))
				.with(createTranslationAnimator(ivMatchic, -10, 0, 200, 800));
		matchAnimator.setStartDelay(600);
		matchAnimator.start();
		// Added after start but before the set ends, so it still receives onAnimationEnd.
		matchAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (matchingInProgress) {
					startMatchAnimation();
				}
			}
		});
	}

	public ObjectAnimator createTranslationAnimator(View target,
													float from,
													float to, long durations, long delayMS) {
		// Linear translationY animation from the first value to the second, beginning after
		// delayMS.
		ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", from, to);
		translationY.setInterpolator(new LinearInterpolator());
		translationY.setStartDelay(delayMS);
		translationY.setDuration(durations);
		return translationY;
	}

	public ObjectAnimator createRotationAnimator(View target, long duration,
												 long delayMs, Float to) {
		// A single value makes the animator start from the view's current rotation, so each step
		// turns from where the previous one stopped.
		ObjectAnimator rotation = ObjectAnimator.ofFloat(target, "rotation", to.floatValue());
		// The interpolator returns its input unchanged, giving linear timing.
		rotation.setInterpolator(new TimeInterpolator() {
			@Override
			public float getInterpolation(float input) {
				return input;
			}
		});
		rotation.setStartDelay(delayMs);
		rotation.setDuration(duration);
		return rotation;
	}



}
