/*
 * Application subclass that prepares process-wide state and third-party SDKs when the app starts.
 * In the main process only, onCreate builds the session key, loads host and IP lists, and builds
 * the shared HTTP client. It then registers receivers, opens the databases, selects package
 * configuration and restores the saved location. Heavier SDK setup runs on a worker pool. Dozens
 * of public static fields act as shared globals that other classes read and write with no locking.
 * onCreate never calls the later init methods (IM, Umeng, crash reporting, channel, statistics,
 * payment, live) or the preference loaders, so callers elsewhere must invoke them once the app is
 * ready.
 */
package com.mm.michat.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bun.miitmdid.core.JLibrary;
import com.faceunity.nama.FURenderer;
import com.mm.framework.http.cookie.CookieJarImpl;
import com.mm.framework.http.cookie.store.MemoryCookieStore;

import com.mm.michat.R;
import com.mm.michat.chat.bean.CallMessageType;
import com.mm.michat.chat.bean.OutLineReceiveCallBean;
import com.mm.michat.chat.bean.UnReadUserTopListBean;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.common.BroadcastReceiver.ScreenBroadcastReceiver;
import com.mm.michat.common.NetBroadcastReceiver;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.impush.IMEventService;
import com.mm.michat.liveroom.broadcast.LiveTakeTwoReceiver;
import com.mm.michat.utils.FileUtil;
import com.mob.MobSDK;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.TIMConversationType;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMMessageReceipt;
import com.tencent.TIMMessageReceiptListener;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.bugly.imsdk.crashreport.CrashReport;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xsj.crasheye.Crasheye;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import unnamed.DatabaseManager;
import unnamed.AppCacheUtils;
import unnamed.AppUtils;
import unnamed.Base64Encoder;
import unnamed.CryptoUtils;
import unnamed.ChatManager;
import unnamed.NsfwModelHelper;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.DeviceInfo;
import unnamed.CallLogger;
import unnamed.UserSession;
import unnamed.ImInitializer;
import unnamed.OneKeyAuthManager;
import unnamed.StatusCallback;
import unnamed.BroadcastHelper;
import unnamed.ChatManager2;
import unnamed.QqSdk;
import unnamed.PackageConfig;
import unnamed.ZegoApiManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.CallManager;
import unnamed.ForegroundTracker;
import unnamed.DelayConfig;
import unnamed.OneKeyLoginManager2;
import unnamed.HostConfig;
import unnamed.JobKeepAliveScheduler;
import unnamed.ImClient;
import unnamed.StringListHolder;
import unnamed.ApiUrls;
import unnamed.HeaderInterceptor;
import unnamed.ThreadPoolManager;
import unnamed.OaidHelper;
import unnamed.LogInterceptor;
import unnamed.CacheVersionHelper;
import unnamed.OtherUserInfoStore;
import unnamed.RecentItemModel;
import unnamed.CallSessionController;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Extends MultiDexApplication, and onCreate adds per-process gating, so every other process of the
 * app skips all startup work.
 */
public class MiChatApplication extends MultiDexApplication {

    /**
     * Assigned in the constructor, which Android runs before attachBaseContext and onCreate. The
     * static accessors therefore return non-null from then on, but getAppContext throws
     * NullPointerException if called before any instance exists.
     */
    private static MiChatApplication instance;

    public MiChatApplication() {
        instance = this;
    }

    public static MiChatApplication getInstance() {
        return instance;
    }

    public static MiChatApplication instance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Held weakly so that storing an Activity here does not keep it alive after it is destroyed;
     * callers must handle get() returning null.
     */
    private static WeakReference<Activity> currentActivityRef;

    public void setActivityRef(WeakReference<Activity> ref) {
        currentActivityRef = ref;
    }

    public WeakReference<Activity> getActivityRef() {
        return currentActivityRef;
    }

    private static final String TAG = "MiChatApplication";
    public static String billUrl = "";
    public static String goldName = "\u804a\u5e01"; // 聊币
    public static int isScreenOn = 1;
    public static String isappcheck = "-1";
    public static String nsfw_url = "";
    public static String privacy_policy_sel = "0";
    public static final int TYPE_NONE = 0;
    public static final int TYPE_DEFAULT = 1;
    public static int firstBreakLikeNum;
    public static int breakLikeChatNum = 20;
    /**
     * Declared volatile so a write on one thread is visible to reads on others; compound updates
     * are still not atomic.
     */
    public static volatile int connectionState;
    public static int retryCount;
    public static int cacheVersion;
    public static int lastNotifyId;
    public static String depositTip = "";
    public static String isfirst = "0";
    public static String vipState = "0";
    public static String chatMode = "1";
    public static String cachedHostIp = "";
    public static String happyStatus = "0";
    public static String cachedHostPath = "";
    public static String signBG = "";
    public static String street = "";
    public static String signtext = "";
    public static String pendingStatus = "0";
    public static String city = "";
    public static String district = "";
    public static String andImg = "";
    public static String connectText = "";
    public static String cachedProvince = "";
    public static String cachedStreet = "";
    public static String shareTextImg = "";
    public static String cachedLongitude = "";
    public static String appInfo = "";
    public static String sessionToken = ""; // 随机AES key
    public static String encryptedKey = ""; // RSA加密后的AES key
    public static String loginStatus = "0";
    public static String firstPhone = "";
    public static String privacy_policy;
    public static String latitude = "";
    public static String province = "";
    public static String longitude = "";
    public static boolean newAppModel;
    public static boolean isFirstLaunch = true;
    public static boolean isChangingSkin;
    public static boolean needReturnLocation;
    public static boolean isInLiveRoom;
    public static boolean isInCall;
    public static boolean isBackground;
    public static boolean hasShownNotice;
    public static boolean canShowFloat = true;
    public static boolean isLoggingOut;
    public static boolean isReconnecting;
    public static long startTimeStamp;
    public static long endTimeStamp;
    public static long delayMillis = 120000L; // 2 min
    public static long launchCostMillis;
    public static ArrayList<String> cachedStringsA = new ArrayList<>();
    public static List<String> chatTypeList = new ArrayList<>();
    public static List<String> chatTypeListBackup = new ArrayList<>();
    public static List<String> chatTypeListExtra = new ArrayList<>();
    /**
     * Starts as the package's default host and is replaced in loadHostConfig with the stored host,
     * which can differ.
     */
    public static String HOST = HostConfig.getHostForPackage();
    public static List<String> ipList = new ArrayList<>();
    public static List<String> hostList = new ArrayList<>();
    public static List<MissCallRecordBean> missCallRecords = new ArrayList<>();
    public static List<OutLineReceiveCallBean> outLineCallBeans = new ArrayList<>();
    public static List<RecentItemModel> callTypeItems = new ArrayList<>();
    public static List<UnReadUserTopListBean> unreadUsers = new ArrayList<>();
    public static Boolean oneKeyFlag = false;
    public static Boolean oneKeyPending = false;
    public SparseArray<CallMessageType> callRecordMap = new SparseArray<>();
    public SparseArray<CallMessageType> callRecordMapAlt = new SparseArray<>();
    // call invites (129) are read back as callHeartMap, call cancels/hang-ups (131/132) as callMap
    public SparseArray<CallMessageType> callHeartMap = callRecordMap;
    public SparseArray<CallMessageType> callMap = callRecordMapAlt;
    /**
     * callRecords and callMap refer to the same SparseArray, and callHeartMap refers to
     * callRecordMap, so a write through either name in a pair shows up through the other.
     */
    public SparseArray<CallMessageType> callRecords = callRecordMapAlt;
    public boolean crashReportEnabled;
    public static int launchStage;
    public static String launchState = "0";
    public static String umengAppKey = "";
    public static String vipLevel = "";
    public static String lastLoginType = "";
    public static List<String> cachedFilterList = new ArrayList<>();
    public static String recommendFollowSwitch = "0";
    public static String sessionUserId = "0";
    public static int sessionSeq;
    public static int memoryLevel;
    public static int cpuLevel;
    public static int callType;
    public static boolean shanyanEnabled = true;
    public static boolean imReady;
    public static boolean oneKeyReady;
    public static boolean oneKeyFlagBackup;
    public static boolean nsfwLoaded;
    public static boolean nsfwEnabled;
    public static boolean mobInited;
    public static boolean homeInitialized;
    public static boolean showVideoChat;
    public static String sessionNickname = "";
    public static String sessionRegion = "";
    public static String sessionArea = "";
    public static String sessionAvatar = "";
    public static String sessionUserName = "";
    public static String rsaPlainText = "";
    public static String cachedLatitude = "";
    public static String cachedCity = "";
    public static String cachedDistrict = "";
    public static String showVideoRule = "";
    public static String cmccBindMobile = "";
    public static String systemBill = "";
    public static String missCallUrl = "";
    public static String missCallTips = "";
    public static String youngMode = "";
    public static String schemeUri = "";
    public static String aesKeyText = "";
    public static String aesKeyCached = "";
    public static String rsaCipherText = "";
    public static String deviceToken = "";
    public static long liveRoomRefreshTime;
    public static long messageFetchInterval;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // load during startup on pre-Lollipop devices.
        MultiDex.install(this);
        // Runs with the base context before any of onCreate, so the library is already set up when
        // initOaid runs later.
        JLibrary.InitEntry(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // An empty process name counts as the main process. Any other non-matching process, such
        // as a service's separate process, falls into the empty branch and initializes nothing.
        if (!StringUtils.isEmpty(AppUtils.getProcessName()) && !AppUtils.getProcessName().equals(getApplicationContext().getPackageName())) {

        } else {
            // Any exception here is swallowed, and every later step inside this block is skipped.
            // enableDelayedFlag, initWorkTasks and fixHiddenApiWarning below still run.
            try {
                // Start timestamp; the timing logs here and on the worker thread subtract it to
                // report elapsed milliseconds.
                launchCostMillis = System.currentTimeMillis();
                Logger2.d("启动时间优化=app开始", "" + launchCostMillis);
                // Runs before the HTTP client is built, so sessionToken, encryptedKey and appInfo
                // already hold values before any request can be made.
                readRsaKey();

                initHttpClient();


                ChatManager.getInstance().setAppContext(getInstance());
                FileUtil.initDirs();
                registerReceivers();
                Logger2.init(false);
                FlowManager.init(new FlowConfig.Builder(this).build());
                DatabaseManager.init(this);

                // The remaining package config selectors are called later: C in initOneKeyLogin
                // and D in initMob.
                PackageConfig.selectPackageConfigF(getInstance());
                PackageConfig.selectPackageConfigG(getInstance());
                PackageConfig.selectPackageConfigE(getInstance());
                PackageConfig.selectPackageConfigA(getInstance());
                PackageConfig.selectPackageConfigB(getInstance());
                // Umeng pre-initialization collects nothing; the full UMConfigure.init happens
                // only when initUmeng is called later.
                preInitUmeng(); // 预初始化友盟
                // Below API 23 FURenderer is set up here on the main thread; from API 23 on,
                // initWorkTasks does it on the worker thread, so exactly one of the two calls
                // runs.
                if (Build.VERSION.SDK_INT < 23) {

                    FURenderer.setup(getInstance());


                }
                // Restores the last saved location into the static fields, with "" when nothing
                // was stored. Each line opens a fresh PreferenceStore on the same settings key.
                latitude = new PreferenceStore(PreferenceStore.sysSettingKey).getString("latitude", "");
                longitude = new PreferenceStore(PreferenceStore.sysSettingKey).getString("longitude", "");
                province = new PreferenceStore(PreferenceStore.sysSettingKey).getString("Province", "");
                city = new PreferenceStore(PreferenceStore.sysSettingKey).getString("City", "");
                district = new PreferenceStore(PreferenceStore.sysSettingKey).getString("District", "");
                street = new PreferenceStore(PreferenceStore.sysSettingKey).getString("Street", "");

                ForegroundTracker.getInstance().init(this);

            } catch (Exception e) {

            }
            // Called from the main thread, so the Handler it creates is bound to the main looper.
            enableDelayedFlag(); // 启动延时开关
            initWorkTasks();
            Logger2.d("启动时间优化=app结束", "" + (System.currentTimeMillis() - launchCostMillis));
            fixHiddenApiWarning();
        }

    }

    public void initWorkTasks() {
        // The task is queued and onCreate does not wait for it. Code that runs right after startup
        // cannot assume Zego, FURenderer or ChatManager2 is ready yet.
        ThreadPoolManager.getWorkPool().execute(new Runnable() {
            @Override
            public void run() {
                Logger2.d("启动时间优化=子线程开始", System.currentTimeMillis() - launchCostMillis);
                ZegoApiManager.getInstance().initZego();
                if (Build.VERSION.SDK_INT >= 23) {
                    FURenderer.setup(getInstance());
                }

                ChatManager2.getInstance().initChat();

                // Notification channels exist only from API 26, which showMessageNotification
                // relies on when it sets a channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AppUtils.initChannel();
                }
                Logger2.d("启动时间优化=子线程结束", System.currentTimeMillis() - launchCostMillis);

                // The NSFW model loads only when its file is already on disk and the KEY_NSFW_OPEN
                // preference is true. Any exception is dropped, so a failed load leaves the app
                // running without it.
                try {
                    if (FileUtil.fileExists(FileUtil.nsfwModelPath)) {
                        boolean nsfw = new PreferenceStore(PreferenceStore.PREFS_NAME).getBoolean("KEY_NSFW_OPEN", false);
                        if (nsfw) {
                            Logger2.d("nsfw", "applicatin init ");
                            NsfwModelHelper.init(getInstance(), FileUtil.nsfwModelPath, true, 4);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Called from initChannel. The preLogin result arrives through the callback, and only code
     * 1022 sets oneKeyFlag and goes on to CMCC SDK setup. Any other code clears the flag, so a
     * later failed attempt overrides an earlier success.
     */
    public void initOneKeyLogin() {
        Logger2.d("启动时间优化=shanyan开始", "" + (System.currentTimeMillis() - launchCostMillis));
        //shanyan规则
        PackageConfig.selectPackageConfigC(getInstance());
        OneKeyAuthManager.getInstance().preLogin(this, PackageConfig.configString020, new StatusCallback() {
            @Override
            public void onStatus(int code, String message) {
                Logger2.d("启动时间优化=shanyan结束", "" + (System.currentTimeMillis() - launchCostMillis));
                Logger2.d("OneKeyLogin", "code=" + code + "----message=" + message);
                if (code == 1022) {
                    //取号成功
                    oneKeyFlag = true;
                    OneKeyLoginManager2.getInstance().initCmccSdk();
                } else {
                    //取号失败
                    oneKeyFlag = false;

                }
            }
        });

    }

    public void initOaid() {
        try {
            new OaidHelper(new OaidHelper.OaidCallback() {
                @Override
                public void onResult(@NonNull String oaid, String vaid, String aaid) {
                    // The three identifiers are stored as given: oaid into cachedLongitude, vaid
                    // into cachedStreet and aaid into cachedProvince. Code that reads those fields
                    // gets the identifiers, not location data.
                    cachedLongitude = oaid;
                    cachedStreet = vaid;
                    cachedProvince = aaid;
                }
            }).init(this);
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }

    /**
     * Builds appInfo and then generates a random session key. It encrypts the key's bytes with the
     * RSA public key read from the rsa_public_key.pub asset and stores the Base64 form in
     * encryptedKey. On any failure the exception is logged and appInfo is returned as far as it
     * was set, while encryptedKey keeps its earlier value.
     */
    public String readRsaKey() {
        try {
            appInfo = CryptoUtils.getInstance().combineAppInfo();
            sessionToken = CryptoUtils.getInstance().randomKey();

            InputStream rsaPublic = getResources().getAssets().open("rsa_public_key.pub");
            String pubStr = DeviceInfo.readStream(rsaPublic);

            encryptedKey = Base64Encoder.encode(DeviceInfo.rsaEncrypt(sessionToken.getBytes(), pubStr), false);
            return appInfo;
        } catch (Exception e) {
            Logger2.d("AESTEST", "error" + e.getMessage());
            e.printStackTrace();
        }
        return appInfo;

    }

    /**
     * Hosts and IPs are loaded first, before the client exists. Both branches build the same
     * client with 10 s connect and read timeouts and in-memory cookies, which are lost when the
     * process ends. The only difference is that Proxy.NO_PROXY makes OkHttp ignore any system
     * proxy unless the KEY_NET_PROXY preference is true.
     */
    private void initHttpClient() {
        loadHostConfig();

        CookieJarImpl cookieJar = new CookieJarImpl(new MemoryCookieStore());

        boolean isProxyOpen = new PreferenceStore(PreferenceStore.PREFS_NAME).getBoolean("KEY_NET_PROXY", false);
        OkHttpClient client = null;
        if (isProxyOpen) {
            // OkHttp runs application interceptors in the order they were added, so LogInterceptor
            // sees each request before HeaderInterceptor changes it.
            client = new okhttp3.OkHttpClient.Builder().connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS).addInterceptor(new LogInterceptor("TAG")).cookieJar(cookieJar).addInterceptor(new HeaderInterceptor()).build();
            Logger2.d("启动时间优化   developer");
        } else {
            client = new okhttp3.OkHttpClient.Builder().connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(10000L, TimeUnit.MILLISECONDS).addInterceptor(new LogInterceptor("TAG")).cookieJar(cookieJar).addInterceptor(new HeaderInterceptor()).proxy(Proxy.NO_PROXY).build();
            Logger2.d("启动时间优化   no  developer");
        }


        // All API calls made through ApiUrls use this one client, so its timeouts and proxy rule
        // apply app-wide.
        ApiUrls.setClient(client);
    }

    /**
     * Lazily fills the label lists from settings, with '|' splitting the stored string. Status "2"
     * fills chatTypeListBackup from grilLabelKey, and "1" fills chatTypeListExtra from
     * boyLabelKey; either returns true only when it filled an empty list just now. Any other
     * status fills whichever of the two is empty and always returns false. Example: status "1",
     * empty list, stored "a|b" gives [a, b] and true, and a second call returns false. A null
     * status throws NullPointerException.
     */
    public static boolean ensureKeyLists(String status) {
        if (status.equals("2")) {
            if (chatTypeListBackup.size() >= 1) {
                return false;
            }
            String labelStr = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.grilLabelKey, "");
            if (!StringUtils.isEmpty(labelStr)) {
                String[] arr = labelStr.split("[|]");
                // String.split drops trailing empty strings, so a stored value of "|" yields a
                // zero-length array and reaches this false return.
                if (arr.length <= 0) {
                    return false;
                }
                List<String> list = Arrays.asList(arr);
                chatTypeListBackup = new ArrayList<>(list);
            } else {
                return false;
            }
        } else if (!status.equals("1")) {
            if (chatTypeListBackup.size() < 1) {
                String labelStr = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.grilLabelKey, "");
                if (!StringUtils.isEmpty(labelStr)) {
                    String[] arr = labelStr.split("[|]");
                    if (arr.length > 0) {
                        List<String> list = Arrays.asList(arr);
                        chatTypeListBackup = new ArrayList<>(list);
                    }
                }
            }
            if (chatTypeListExtra.size() < 1) {
                String ageStr = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.boyLabelKey, "");
                if (!StringUtils.isEmpty(ageStr)) {
                    String[] arr = ageStr.split("[|]");
                    if (arr.length > 0) {
                        List<String> list = Arrays.asList(arr);
                        chatTypeListExtra = new ArrayList<>(list);
                    }
                }
            }
            return false;
        } else {
            if (chatTypeListExtra.size() >= 1) {
                return false;
            }
            String ageStr = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.boyLabelKey, "");
            if (!StringUtils.isEmpty(ageStr)) {
                String[] arr = ageStr.split("[|]");
                if (arr.length <= 0) {
                    return false;
                }
                List<String> list = Arrays.asList(arr);
                chatTypeListExtra = new ArrayList<>(list);
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Loads only while cachedHostIp and cachedHostPath are both empty, and returns true only when
     * it loaded them now. Stored "18|30" puts "18" into cachedHostIp and "30" into cachedHostPath.
     * A stored value without a '|' leaves arr with one element, and arr[1] then throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean loadSearchOptions() {
        if (StringUtils.isEmpty(cachedHostIp) && StringUtils.isEmpty(cachedHostPath)) {
            String userStr = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.searchAgeKey, "");
            if (!StringUtils.isEmpty(userStr)) {
                String[] arr = userStr.split("[|]");
                cachedHostIp = arr[0];
                cachedHostPath = arr[1];
            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Runs only while callTypeItems is empty. Entries are separated by ':' and each is split on
     * '|' into key and name, with type "0". Example: "1|A:2|B" adds two models, (1, A) and (2, B),
     * and returns true. A non-empty list or nothing stored returns false.
     */
    public static boolean loadCallTypes() {
        if (callTypeItems.size() == 0) {
            String recentStr = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.searchLabelKey, "");
            if (!StringUtils.isEmpty(recentStr)) {
                String[] arr = recentStr.split("[:]");
                if (arr.length > 0) {
                    for (int io = 0; io < arr.length; io++) {
                        RecentItemModel model = new RecentItemModel();
                        String[] itemStr = arr[io].split("[|]");
                        if (itemStr.length == 2) {
                            model.setKey(itemStr[0]);
                            model.setName(itemStr[1]);
                            model.setType("0");
                        }
                        callTypeItems.add(model);
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public void startIMService() {
        Logger2.d("SendKeepAliveMessage", "initLockService");
        try {
            // From API 26, background apps may only start services through startForegroundService,
            // and IMEventService then has to call startForeground soon after. A refused start is
            // caught and logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, IMEventService.class));
            } else {
                startService(new Intent(this, IMEventService.class));
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
        // The keep-alive job is scheduled whether or not the service start succeeded; JobScheduler
        // exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobKeepAliveScheduler js = JobKeepAliveScheduler.getInstance(this);
            js.scheduleJob();
        }
    }

    public void stopImService() {
        // Only stops the service; the job scheduled in startIMService is left in place.
        stopService(new Intent(this, IMEventService.class));
    }

    private void loadHostConfig() {
        // Falls back to the package's default host when none is stored.
        HOST = new PreferenceStore(PreferenceStore.PREFS_NAME).getString(PreferenceStore.hostKey, HostConfig.getHostForPackage());
        // 已停用的主机恢复为包内默认主机
        if (HOST.equals("api.legacy01.example") || HOST.equals("api.legacy02.example") || HOST.equals("api.legacy03.example")
                || HOST.equals("api.legacy04.example") || HOST.equals("api.legacy05.example")
                || HOST.equals("api.legacy06.example") || HOST.equals("api.legacy07.example")
                || HOST.equals("api.legacy08.example") || HOST.equals("api.legacy09.example") || HOST.equals("api.legacy10.example")
                || HOST.equals("api.legacy11.example") || HOST.equals("api.legacy12.example")) {
            // The replacement is saved back, so the next launch reads the default host directly.
            HOST = HostConfig.getHostForPackage();
            new PreferenceStore(PreferenceStore.PREFS_NAME).saveString(PreferenceStore.hostKey, HOST);
        }
        String ipStr = new PreferenceStore(PreferenceStore.PREFS_NAME).getString(PreferenceStore.ipListKey, "");
        try {
            if (!StringUtils.isEmpty(ipStr)) {
                // A null or empty parse result is replaced by the two default IPs, so ipList
                // always has at least those entries after this step.
                ipList = HostConfig.parseIpList(ipStr);
                if (ipList == null) {
                    ipList = new ArrayList<>();
                }
                if (ipList.size() <= 0) {
                    ipList.add(HostConfig.defaultIpPrimary);
                    ipList.add(HostConfig.defaultIpSecondary);
                }
            } else {
                // Nothing stored: the defaults are appended to the list's current contents.
                ipList.add(HostConfig.defaultIpPrimary);
                ipList.add(HostConfig.defaultIpSecondary);
            }
            String hostStr = new PreferenceStore(PreferenceStore.PREFS_NAME).getString(PreferenceStore.hostListKey, "");
            if (!StringUtils.isEmpty(hostStr)) {
                // hostList is replaced only when a stored string exists and is left unchanged on
                // failure.
                hostList = HostConfig.parseHostList(hostStr);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
            // Any parse failure resets ipList to exactly the two defaults.
            ipList.clear();
            ipList.add(HostConfig.defaultIpPrimary);
            ipList.add(HostConfig.defaultIpSecondary);
        }
    }

    public void preInitUmeng() {
        UMConfigure.preInit(this, PackageConfig.configString001, AppUtils.getMetaValue(this, "UMENG_CHANNEL"));
    }

    /**
     * An empty key falls back to the same default key used in preInitUmeng. The device type 1
     * passed to UMConfigure.init is UMConfigure.DEVICE_TYPE_PHONE, and no push secret is given.
     * LEGACY_MANUAL means pages are counted only through manual page start and end calls.
     */
    public void initUmeng(String AppKey) {
        Logger2.d("UMLog", "UmAppkey= " + AppKey);
        if (StringUtils.isEmpty(AppKey)) {
            AppKey = PackageConfig.configString001;
        }
        UMConfigure.setLogEnabled(CallLogger.queryConfig());
        UMConfigure.init(this, AppKey, AppUtils.getMetaValue(this, "UMENG_CHANNEL"), 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * An empty uid is ignored. An empty provider uses Umeng's default account type, and otherwise
     * the provider is passed along with the uid.
     */
    public void setAccountInfo(String provider, String uid) {
        Logger2.d("UMLog", "userid= " + uid);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        if (TextUtils.isEmpty(provider)) {
            MobclickAgent.onProfileSignIn(uid);
        } else {
            MobclickAgent.onProfileSignIn(provider, uid);
        }
    }

    public static void setLaunchState(String state) {
        launchState = state;
    }

    public void initCrash() {
        // Passes this process's name, which decides in initCrashReporting whether reports are
        // uploaded.
        initCrashReporting(AppUtils.getProcessName());
    }

    public void initMap() {
        // AMap keeps no global state here: HomeActivity and the trend editor create their own
        // location clients when they ask for a fix.
    }

    public void initPayment() {
        try {
            // Registers the app's WeChat app id with the WeChat SDK; a failure is logged and only
            // leaves WeChat calls unusable.
            WXAPIFactory.createWXAPI(this, PackageConfig.wxAppId, true).registerApp(PackageConfig.wxAppId);
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }

    /**
     * channelId is only logged. Mob is initialized before the one-key login pre-check starts.
     */
    public void initChannel(String channelId) {
        Logger2.d("UMLog", "channel= " + channelId);
        initMob();
        initOneKeyLogin();
    }

    public void initStatistics() {
        // Both steps set static fields only: the OAID callback fields and cacheVersion.
        initOaid();
        loadCacheVersion();
    }

    public void initLiveSdk() {
        CallSessionController.getInstance().initLiveSdk(this);
    }

    public void saveUserNum(String provider, String usernum) {
        setAccountInfo(provider, usernum);
    }

    public void initMob() {
        // Selects package config D right before MobSDK.init reads configString172 and
        // configString180.
        PackageConfig.selectPackageConfigD(getInstance());
        MobSDK.init(this, PackageConfig.configString172, PackageConfig.configString180);
        // Reports to MobSDK that the user granted privacy consent, with no result callback.
        MobSDK.submitPolicyGrantResult(true, null);
    }

    /**
     * Title is the stored nickname of the sender, or the raw userId when there is none. The tap
     * opens HomeActivity with a "personal_info" extra. That extra is null only when the
     * conversation is not C2C and userId is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void showMessageNotification(String msg, String userId, TIMConversationType type) {
        NotificationManager nm = (NotificationManager) getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getInstance());
        String notifyTitle = OtherUserInfoStore.getOtherUserNickname(userId);
        if (StringUtils.isEmpty(notifyTitle)) {
            notifyTitle = userId;
        }
        Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
        notificationIntent.setComponent(new ComponentName("com.mm.michat", HomeActivity.class.getName()));

        OtherUserInfoReqParam item = null;
        if (type == TIMConversationType.C2C || userId != null) {
            item = new OtherUserInfoReqParam();
            item.userid = userId;
        }
        notificationIntent.putExtra("personal_info", item);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Request code 0 with flags 0, then notify id 0 below, so every message replaces the
        // previous notification instead of stacking.
        PendingIntent pendingNotification = PendingIntent.getActivity(getInstance(), 0, notificationIntent, 0);
        builder.setContentTitle(notifyTitle)
                .setContentText(msg)
                .setContentIntent(pendingNotification)
                .setTicker(userId + ":" + msg)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.app_logo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("yonghuxiaoxi");
        }
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL dismisses the notification when it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        nm.notify(0, notification);

    }

    void enableDelayedFlag() {
        {
            // A Handler created without a Looper uses the calling thread's looper, which is main
            // here. DelayConfig.readyFlag stays false until readyDelayMs has passed after startup.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DelayConfig.readyFlag = true;
                }
            }, DelayConfig.readyDelayMs);
        }
    }

    /**
     * Screen on, off and user-present broadcasts reach only receivers registered in code, which is
     * why this receiver is registered here on every API level.
     */
    public void registerReceivers() {
        ScreenBroadcastReceiver screenListenerReceiver = new ScreenBroadcastReceiver();
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.setPriority(Integer.MAX_VALUE);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenListenerReceiver, screenFilter);

        // From API 24, CONNECTIVITY_CHANGE is no longer delivered to receivers declared in the
        // manifest, so this runtime registration is needed there.
        if (Build.VERSION.SDK_INT >= 24) {
            NetBroadcastReceiver receiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(receiver, filter);
            LiveTakeTwoReceiver broadcastReceiver = new LiveTakeTwoReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("live_take_two_force_close");
            // The same receiver instance is registered with both the local helper and the system,
            // so it handles the force-close action whichever way it is sent.
            BroadcastHelper.getInstance(this).register(broadcastReceiver, intentFilter);//本地广播
            registerReceiver(broadcastReceiver, intentFilter);//全局广播
        }
    }

    /**
     * SDK setup runs in a fixed order: QqSdk, then ImInitializer, then CallManager. An exception
     * in any step is logged and skips everything after it, including connectIm.
     */
    public void initImSdk() {
        try {
            QqSdk.init(getInstance());
            ImInitializer.initWith(getInstance());
            CallManager.getInstance().init(getInstance());

            // The read-receipt and offline-push listeners are attached only in the main process;
            // connectIm below runs in every process that calls this.
            if (MsfSdkUtils.isMainProcess(this)) {
                TIMManager.getInstance().enableReadReceipt();
                TIMManager.getInstance().setMessageReceiptListener(new TIMMessageReceiptListener() {//消息对方已读

                           @Override
                           public void onRecvReceipt(List<TIMMessageReceipt> list) {
                               if (list == null) {
                                   return;
                               }

                               try {
                                   int size = list.size();
                                   Logger2.i(TAG, "onRecvReceipt size = " + size);
                                   if (size == 0) {
                                       return;
                                   }

                                   String[] s = new String[size];

                                   // For each receipt, the peer's cache entry is removed and a
                                   // StringListHolder carrying s is posted, so there is one event
                                   // per receipt.
                                   for (int i = 0; i < list.size(); i++) {
                                       s[i] = list.get(i).getConversation().getPeer();
                                       String userId = s[i];
                                       String cacheKey = userId;

                                       AppCacheUtils.removeByKey(cacheKey);
                                       EventBus.getDefault().post(new StringListHolder(s));
                                   }
                               } catch (Exception e) {
                                   e.printStackTrace();
                               }
                           }

                       }
                );
                /********************IM消息到达，弹出通知*********************/
                TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void handleNotification(TIMOfflinePushNotification TIMOfflinePushNotification) {
                        // Only conversations set to ReceiveAndNotify produce a system
                        // notification; all other options are dropped silently.
                        if(TIMOfflinePushNotification.getGroupReceiveMsgOpt()== TIMGroupReceiveMessageOpt.ReceiveAndNotify){
                            showMessageNotification(TIMOfflinePushNotification.getContent(), TIMOfflinePushNotification.getConversationId(),TIMOfflinePushNotification.getConversationType());
                        }
                    }
                });
            }

            ImClient.getInstance().connectIm();
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }

    }

    /**
     * Reads the stored cache version; any failure sets cacheVersion to 0.
     */
    public void loadCacheVersion() {
        try {
            cacheVersion = CacheVersionHelper.getInstance().readVersion(getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            cacheVersion = 0;
        }
    }

    public void initCrashReporting(String processName) {
        Logger2.d("UMLog", "currentProcessName= " + processName);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Uploads are allowed only from the main process or when the name is unknown. For example,
        // a process name ending in ":push" differs from the package name and gets isUpload false.
        boolean isUpload = (processName == null || processName.equals(getApplicationContext().getPackageName()));
        strategy.setUploadProcess(isUpload);

        // CallLogger.queryConfig() serves as Bugly's debug flag, just as it sets Umeng's log
        // switch in initUmeng.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", CallLogger.queryConfig(), strategy);

        Crasheye.init(this,"YOUR_CRASHEYE_APP_KEY");
        // The user id is attached to both crash reporters only when a user is logged in; otherwise
        // the reports carry no user id.
        String userid = UserSession.getUserid();
        if (!StringUtils.isEmpty(userid)) {
            Crasheye.setUserIdentifier(userid);
            CrashReport.setUserId(userid);
        }
    }
    private void fixHiddenApiWarning() {

        // Runs only on API 28 exactly, with two independent blocks; a failure in one is printed
        // and does not stop the other.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {

            try {

                // Makes the hidden PackageParser$Package(String) constructor accessible through
                // reflection.
                Class<?> cls = Class.forName("android.content.pm.PackageParser$Package");

                Constructor<?> declaredConstructor = cls.getDeclaredConstructor(String.class);

                declaredConstructor.setAccessible(true);

            } catch (Exception e) {

                e.printStackTrace();

            }

            try {

                Class<?> aClass = Class.forName("android.app.ActivityThread");

                Method currentActivityThread = aClass.getDeclaredMethod("currentActivityThread");

                currentActivityThread.setAccessible(true);

                Object activityThread = currentActivityThread.invoke(null);

                // Sets ActivityThread.mHiddenApiWarningShown to true on the current
                // ActivityThread, so the platform treats its hidden-API warning dialog as already
                // shown and does not show it.
                Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");

                mHiddenApiWarningShown.setAccessible(true);

                mHiddenApiWarningShown.setBoolean(activityThread, true);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


}
