/*
 * Runs the app's startup sequence: it shows a full-screen splash, fetches remote system settings,
 * asks for privacy consent and runtime permissions, and then either registers the device or routes
 * to the home, gender or quick-setup page. Network callbacks never act directly; they post
 * numbered messages to a handler on the thread that built the activity, which then picks the next
 * step. What 1 means settings arrived or failed, what 2 carries a login result and what 3 carries
 * a login failure code. The activity fields hold launch flags read once in initView, and later
 * steps branch on them. Calls must follow this order: initView, fetchSysParam, init,
 * requestStartupPermissions, proceedAfterPermissions, then requestLogin or a page jump.
 */
package com.mm.michat.app.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.faceunity.entity.EffectsHelperUtils;
import com.faceunity.entity.MyBeautyParameterModel;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.activity.DeblockingAccountDialog;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog;
import com.mm.michat.home.ui.fragment.SplashPermissionDialog2;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.ChatConstants;
import unnamed.LoginInfo;
import unnamed.AccountApi;
import unnamed.SettingsApi;
import unnamed.AppUtils;
import unnamed.CryptoUtils;
import unnamed.ChatManager;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.CustomerServiceInfo;
import unnamed.UserSession;
import unnamed.ActivityNavigator;
import android.support.v7.app.AlertDialog;
import unnamed.PackageConfig;
import unnamed.SettingsIntentHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.PermissionUtils;
import unnamed.PrivacyDialog;
import unnamed.HostConfig;
import unnamed.ApiRequest2;
import unnamed.UrlHandler;
import unnamed.CipherHelper;
import unnamed.DataCallback;
import unnamed.UserInfoNavigator;
import unnamed.BoolHolder;
import unnamed.RecentItemModel;

/**
 * 闪屏页
 */
public class SplashActivity2 extends MichatBaseActivity {
    private static final String TAG = "SplashActivity2";

    /**
     * Two request codes let onRequestPermissionsResult tell the first system prompt apart from the
     * prompt raised by showPermissionDialog.
     */
    private final int PERMISSION_REQUEST_CODE = 0xbc;
    private final int SETTINGS_REQUEST_CODE = 0xbd;
    /**
     * True when no stored user id or signature exists. In that case proceedAfterPermissions
     * registers the device instead of opening a page.
     */
    boolean isFirstLaunch = false;
    /**
     * Read from the lock key in the system-settings store. When set, startup stops at the unlock
     * dialog until onEventBus receives a true flag.
     */
    boolean isAccountBlocked;
    /**
     * Starts from the stored consent flag, but initFirstRunState forces it to true for a user who
     * already has credentials, so that user never sees the privacy dialog.
     */
    boolean isPrivacyAgreed = false;
    /**
     * Counts consecutive settings fetches that ended with nothing cached. It is reset to zero when
     * the error dialog appears, so each reconnect gets a fresh budget.
     */
    int retryCount = 0;
    SplashPermissionDialog permissionDialog;
    SplashPermissionDialog2 settingsPermissionDialog;
    /**
     * Read once in initView. It decides whether a returning user in login mode "2" is sent to
     * quick setup first.
     */
    boolean isSettingParamSaved;
    boolean isPermissionRejected;
    SysParamBean sysParam;
    /**
     * Used only for device-id registration in requestLogin.
     */
    AccountApi sysParamRequester = new AccountApi();
    /**
     * Used only for the settings request in fetchSysParam.
     */
    SettingsApi sysParamFetcher = new SettingsApi();
    /**
     * Makes the analytics key be chosen only on the first applySysParam call of this activity
     * instance. Later fetches leave it as it is.
     */
    boolean isUmengInitialized = false;

    /**
     * The no-argument-looper Handler constructor binds to the current thread's looper, which here
     * is the main thread, since fields initialize during activity construction. That lets
     * background callbacks safely open dialogs and activities.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // Proceeds whenever a cached settings string exists, even if this fetch failed.
                // Otherwise it retries. Example: the cache is empty and three fetches fail, so
                // retryCount goes 1, 2, 3, is reset to 0, and the error dialog shows.
                if (loadCachedSysParam()) {
                    init();
                } else {
                    retryCount++;
                    if (retryCount >= 3) {
                        retryCount = 0;
                        showNetworkErrorDialog();
                    } else {
                        fetchSysParam();
                    }
                }
            } else if (msg.what == 2) {
                // A null LoginInfo is turned back into a what-3 message with code 2 inside
                // handleLoginResponse.
                handleLoginResponse((LoginInfo) msg.obj);
            } else if (msg.what == 3) {
                Logger2.d("REGISTERTEST", "SP_USER_SESSION= " + UserSession.spName);
                handleLoginFailure(msg.arg1, (String) msg.obj);
            }
            // Returning false lets Handler.handleMessage also run, and it has no override here.
            return false;
        }
    });

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        MiChatApplication.launchStage = 1;
        // Runs before super so that requestWindowFeature is called before any content view is
        // attached, which the platform requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d("启动时间优化=闪屏页开始", System.currentTimeMillis() - MiChatApplication.launchCostMillis + "");
        // Registers onEventBus as a subscriber. The matching unregister in onDestroy must stay, or
        // the bus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Logger2.d("启动时间优化=闪屏页结束", System.currentTimeMillis() - MiChatApplication.launchCostMillis + "");
    }

    //关闭闪屏界面
    protected boolean finishIfHomePressed() {
        // If the launching intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task was only
        // moved forward. In that case the splash closes instead of rerunning startup over the live
        // app.
        int intentMode = this.getIntent().getFlags();
        if ((intentMode & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i("callvideo", "splash--pressHomeNoExittaskId" + getTaskId());
            finish();
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void initView() {
        Logger2.d("启动时间优化=闪屏页initView", System.currentTimeMillis() - MiChatApplication.launchCostMillis + "");
        //闪屏界面结束
        if (finishIfHomePressed()) {
            return;
        }
        // Every launch flag is read before any branching, because init, proceedAfterPermissions
        // and the dialogs all consult these fields later.
        isFirstLaunch = PreferenceStore.readBoolean("isfrist");
        isSettingParamSaved = PreferenceStore.readBoolean("SettingParam");
        isAccountBlocked = new PreferenceStore(PreferenceStore.sysSettingKey).getBoolean(PreferenceStore.isLockKey, false);
        isPrivacyAgreed = new PreferenceStore(PreferenceStore.defaultMessageKey).getBoolean("isagree_privacyalert", false);
        MiChatApplication.setLaunchState("0");
        // The print_log value is written by applySysParam, so a server switch takes effect on the
        // launch after it arrives.
        if ("Y".equals(new PreferenceStore(PreferenceStore.sysSettingKey).getString("print_log", "N"))) {
            AppUtils.enableLog();
        }
        // A locked account halts the flow here. Startup resumes only from onEventBus, which clears
        // the lock and then runs the same two calls as the else branch.
        if (isAccountBlocked) {
            new DeblockingAccountDialog().show(getSupportFragmentManager());
        } else {
            initFirstRunState();
            fetchSysParam();
        }
        Logger2.d("启动时间优化=闪屏页initView end", System.currentTimeMillis() - MiChatApplication.launchCostMillis + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BoolHolder event) {
        // Skips the event if the activity is already finishing or destroyed, so no startup step
        // runs on a dead screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (null != event) {
            // A false flag does nothing, and the splash stays on the unlock dialog.
            if (event.getFlag()) {
                MiChatApplication.getInstance().initLiveSdk();
                // The lock flag and saved lock password are cleared before resuming, so the next
                // launch will not show the unlock dialog again.
                new PreferenceStore(PreferenceStore.sysSettingKey).put(PreferenceStore.isLockKey, false);
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString(PreferenceStore.lockPasswordKey, "");
                initFirstRunState();
                fetchSysParam();
            }
        }
    }

    //初始化首个打开页
    private boolean initFirstRunState() {
        // Reloads the in-memory session from storage first, so the credential check sees the
        // values that were last persisted.
        UserSession.loadMemoryFromStore();
        // Either value missing counts as a fresh install. Both values must be present for the user
        // to count as returning.
        if (TextUtils.isEmpty(UserSession.getUserid()) || TextUtils.isEmpty(UserSession.getUsersig())) {
            Logger2.d("REGISTERTEST", "SPNAME_ISFRIST= " + PreferenceStore.isFirstRunKey);
            PreferenceStore.saveBoolean("isfrist", true);
            isFirstLaunch = true;
        } else {
            // Only returning users preload the sticker icon list.
            EffectsHelperUtils.getInstance().getStickersIconsList();
            Logger2.d("REGISTERTEST", "SPNAME_ISFRIST= " + PreferenceStore.isFirstRunKey);
            PreferenceStore.saveBoolean("isfrist", false);
            isFirstLaunch = false;
            isPrivacyAgreed = true;
        }

        // handleLoginFailure uses this return value: true means there are still no credentials to
        // fall back on.
        return isFirstLaunch;
    }

    private void handleLoginResponse(LoginInfo user) {
        if (user != null) {
            // A response with no id or signature means an account still needs profile setup, so
            // the user goes to gender selection and the splash closes.
            if (StringUtils.isEmpty(user.userid) || StringUtils.isEmpty(user.usersig)) {
                //选性别
                if ("com.nightlove".equals("com.mitera.lvzhou") && "1".equals(MiChatApplication.isappcheck)) {
                    ActivityNavigator.openChooseSex(SplashActivity2.this, "new");
                } else {
                    UserInfoNavigator.openChooseSex(SplashActivity2.this, "new");
                }
                finish();
                return;
            }
            // The session fields are filled in memory and then saved together by
            // UserSession.save(). The password is also saved on its own line.
            CipherHelper.getInstance().toIv(this, user.userid);
            UserSession.setUserid(user.userid);
            UserSession.setPassword(user.pwd);
            UserSession.setSex(user.sex);
            UserSession.setUsersig(user.usersig);
            UserSession.setUsernum(user.usernum);
            UserSession.savePassword(user.pwd);
            MiChatApplication.getInstance().setAccountInfo("", user.usernum);
            UserSession.save();
            ChatManager.getInstance().bindAccount();
            if (!StringUtils.isEmpty(user.phonenumber)) {
                // The phone number arrives encrypted and is decrypted with the session token and
                // the package key before it is stored.
                String real_number = CryptoUtils.decrypt(user.phonenumber, MiChatApplication.sessionToken, PackageConfig.phoneCipherKey);
                UserSession.setPhone(real_number);
                UserSession.saveBindPhonenumber(real_number);
            }
            // Only the literal "1" selects mode 1 and fetches beauty parameters. Any other or
            // empty value is stored as mode "2".
            if (!StringUtils.isEmpty(user.loginmode) && user.loginmode.equals("1")) {
                UserSession.setLoginMode("1");
                UserSession.saveUserLoginMode("1");
                MyBeautyParameterModel.getBeautyParam();//用户登录获取美颜参数
            } else {
                UserSession.setLoginMode("2");
                UserSession.saveUserLoginMode("2");
            }

            // Clearing the first-run flag and setting SettingParam means the next launch treats
            // this user as returning and skips quick setup.
            PreferenceStore.saveBoolean("isfrist", false);
            PreferenceStore.saveBoolean("SettingParam", true);
            navigateToFirstPage();
        } else {
            // Routes a null result through the same failure path as a network error. Code 2 falls
            // into the final else of handleLoginFailure.
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = 2;
            msg.obj = "";
            handler.sendMessage(msg);
        }
    }

    private void handleLoginFailure(int code, String response) {

        // Code -1 carries a JSON body with a message and an optional URL. Both dialog buttons end
        // by closing the splash.
        if (code == -1) {
            // The response is parsed before the dialog is built, so a body that is not JSON throws
            // here.
            JsonElement element = new JsonParser().parse(response);
            final CustomerServiceInfo info = new Gson().fromJson(element, CustomerServiceInfo.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity2.this);
            builder.setMessage(info.message);
            builder.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The URL is opened only if that messaging app's package is installed and the
                    // URL is non-empty. Otherwise a toast reports that it is missing.
                    if (AppUtils.isAppInstalled(SplashActivity2.this, "com.tencent.mobileqq")) {
                        if (info != null && !StringUtils.isEmpty(info.gotourl)) {
                            UrlHandler.handleUrl(info.gotourl, SplashActivity2.this);
                        }
                    } else {
                        showShortToast("本机未安装QQ应用");
                    }
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setCancelable(false);
            // The dialog is skipped while the activity is finishing, since showing it then would
            // attach to a closing window.
            if (!isFinishing())
                builder.show();
        } else if (code == 1) {
            //选性别
            if ("com.nightlove".equals("com.mitera.lvzhou") && "1".equals(MiChatApplication.isappcheck)) {
                ActivityNavigator.openChooseSex(SplashActivity2.this, "new");
            } else {
                UserInfoNavigator.openChooseSex(SplashActivity2.this, "new");
            }
            finish();
        } else {
            // Any other code re-checks stored credentials. With none, the user may retry
            // registration. With stored ones, the failure is ignored and the home page opens.
            if (initFirstRunState()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity2.this);
                builder.setMessage("应用访问注册失败，请再次尝试");
                builder.setPositiveButton("重新连接", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestLogin();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.setCancelable(false);
                // isDestroyed exists only from API 17, so older devices rely on the builder alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                }
                builder.show();
            } else {
                navigateToFirstPage();
            }
        }


    }


    private void init() {

        Logger2.d("REGISTERTEST", "isAgree= " + isPrivacyAgreed);
        Logger2.d("启动时间优化=init", System.currentTimeMillis() - MiChatApplication.launchCostMillis + "");
        // Third-party SDKs start only after consent. The live SDK is also held back while the
        // account is locked, because onEventBus starts it once the account is unlocked.
        if (isPrivacyAgreed) {
            Logger2.d("UMLog", "同意隐私权限");
            MiChatApplication.getInstance().initImSdk();
            MiChatApplication.getInstance().initCrash();
            MiChatApplication.getInstance().initUmeng(MiChatApplication.umengAppKey);
            MiChatApplication.getInstance().initMap();
            MiChatApplication.getInstance().initPayment();
            MiChatApplication.getInstance().initChannel(AppUtils.getChannelId());
            MiChatApplication.getInstance().initStatistics();
            boolean isLocked = new PreferenceStore(PreferenceStore.sysSettingKey).getBoolean(PreferenceStore.isLockKey, false);
            if (!isLocked) {
                MiChatApplication.getInstance().initLiveSdk();
            }
            requestStartupPermissions();
        } else {
            // Without consent, the privacy dialog is shown only if fetched settings carry its
            // text. Otherwise the flow goes straight to permissions without initializing the SDKs
            // here.
            if (sysParam != null && !StringUtils.isEmpty(sysParam.config.protocolPrivacyAlert)) {
                showPrivacyPolicyDialog(sysParam.config.protocolPrivacyAlert);
            } else {
                requestStartupPermissions();
            }
        }
        Logger2.d("启动时间优化=init end", System.currentTimeMillis() - MiChatApplication.launchCostMillis + "");
    }

    private void showPrivacyPolicyDialog(String content) {
        // The decline listener comes first and closes the app. The accept listener runs the same
        // SDK start-up as init, then saves consent so later launches skip this dialog.
        PrivacyDialog dialog = new PrivacyDialog(SplashActivity2.this, false, false, content, "暂不使用", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActivity2.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.d("UMLog", "同意隐私权限");
                MiChatApplication.getInstance().initImSdk();
                MiChatApplication.getInstance().initCrash();
                MiChatApplication.getInstance().initUmeng(MiChatApplication.umengAppKey);
                MiChatApplication.getInstance().initMap();
                MiChatApplication.getInstance().initPayment();
                MiChatApplication.getInstance().initChannel(AppUtils.getChannelId());
                MiChatApplication.getInstance().initStatistics();
                boolean isLocked = new PreferenceStore(PreferenceStore.sysSettingKey).getBoolean(PreferenceStore.isLockKey, false);
                if (!isLocked) {
                    MiChatApplication.getInstance().initLiveSdk();
                }
                // Consent is saved after the SDKs start, and before the permission step continues
                // the flow.
                new PreferenceStore(PreferenceStore.defaultMessageKey).put("isagree_privacyalert", true);
                requestStartupPermissions();
            }
        });

        // isDestroyed needs API 17, so it is only called from that version on.
        if (!isFinishing() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !isDestroyed())) {
            dialog.show();
        }
    }

    private void requestLogin() {
        // Both callbacks hand off to the handler instead of acting, because they may run off the
        // main thread. Success is what 2, and failure is what 3 with the server code in arg1.
        sysParamRequester.registerWithDeviceIds(new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                LoginInfo user = (LoginInfo) data;
                dispatchLoginResult(user);
            }

            public void dispatchLoginResult(LoginInfo user) {
                Message msg = new Message();
                msg.obj = user;
                msg.what = 2;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(int code, String message) {
                Message msg = new Message();
                msg.what = 3;
                msg.arg1 = code;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        });
    }

    private void requestStartupPermissions() {
        // ReadAndWritePerms comes from the base activity. If all of them are already granted, the
        // prompt is skipped.
        if (PermissionUtils.hasPermissions(SplashActivity2.this, ReadAndWritePerms)) {
            proceedAfterPermissions();
        } else {
            // Once this flag is set, later launches never prompt again and continue whether or not
            // the permissions were granted.
            isPermissionRejected = new PreferenceStore(PreferenceStore.defaultMessageKey).getBoolean("isreject_permission", false);
            if (isPermissionRejected) {
                proceedAfterPermissions();
            } else {
                List<String> permissionsList = new ArrayList<>();
                if (Build.VERSION.SDK_INT >= 23) {
                    // The flag is set before asking, so the system prompt is attempted at most
                    // once across launches, whatever the user answers.
                    new PreferenceStore(PreferenceStore.defaultMessageKey).put("isreject_permission", true);
                    if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(Manifest.permission.READ_PHONE_STATE);
                    }
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    // Only the missing permissions are requested. If both are already held, the
                    // flow continues with no prompt.
                    if (permissionsList.size() == 0) {
                        proceedAfterPermissions();
                    } else {
                        requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_REQUEST_CODE);
                    }
                } else {
                    // Below API 23 permissions are granted at install time, so there is nothing to
                    // ask.
                    proceedAfterPermissions();
                }
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The first prompt continues the flow whatever the grant results are.
            case PERMISSION_REQUEST_CODE:
                //第一次请求权限的回调
                proceedAfterPermissions();
                break;
            case SETTINGS_REQUEST_CODE:
                //第二次回调
                if (PermissionUtils.hasPermissions(SplashActivity2.this, ReadAndWritePerms)) {
                    proceedAfterPermissions();
                } else {
                    showSettingsPermissionDialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void proceedAfterPermissions() {
        // A device with no stored credentials always registers first. requestLogin's result then
        // picks the next page.
        if (isFirstLaunch) {
            requestLogin();
        } else {
            String loginMode = UserSession.getUserLoginMode();
            // getUserLoginMode is assumed non-null; a null value would throw here.
            if (loginMode.equals("2")) {
                // A mode-2 user whose setup flag was never saved goes through quick setup before
                // the home page. The splash finishes so Back cannot return to it.
                if (!isSettingParamSaved) {
                    if ("com.nightlove".equals("com.mitera.lvzhou") && "1".equals(MiChatApplication.isappcheck)) {
                        ActivityNavigator.openQuickSetup(SplashActivity2.this, false);
                    } else {
                        RechargeHelper.openQuickSetup(SplashActivity2.this, false);
                    }
                    finish();
                } else {
                    navigateToFirstPage();
                }
            } else {
                navigateToFirstPage();
            }
        }
    }

    private boolean loadCachedSysParam() {
        Logger2.d("REGISTERTEST", "SP_SETTING= " + ChatConstants.SYSTEM_SETTING_TABLE_ALT);
        // The method reads the settings string cached under the settings key in the alternate
        // system table. No code in this activity writes that key.
        String cachedSettings = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.SysParamUrls.SYS_PARAM_KEY, "");
        if (StringUtils.isEmpty(cachedSettings)) {
            return false;
        } else {
            // The cache is parsed only when nothing is loaded yet, so a bean just set by
            // applySysParam is not replaced by the cached copy.
            if (sysParam == null && !StringUtils.isEmpty(cachedSettings)) {
                sysParam = SysParamBean.paseSysPamData(cachedSettings);
            }
            return true;
        }

    }

    /**
     * 界面打开错误展示
     */
    private void showNetworkErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity2.this);
        // Shown after three failed fetch attempts in a row. Reconnect starts a new fetch round,
        // and cancel closes the splash.
        builder.setMessage("应用访问需连接网络，请检查您的网络设置或切换网络后再次尝试");
        builder.setPositiveButton("重新连接", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                fetchSysParam();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        builder.show();
    }

    /**
     * 获取系统配置项
     */
    private void fetchSysParam() {
        // One message is built per fetch and sent exactly once, from either callback. Because of
        // that, the handler always advances, even for a null or failed response.
        final Message msg = new Message();
        msg.what = 1;
        sysParamFetcher.fetchSysParam(true, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                SysParamBean response = (SysParamBean) data;
                dispatchSysParam(response);
            }

            public void dispatchSysParam(SysParamBean syss) {
                // A null bean on success skips parsing, but the message still goes out. The
                // handler then relies on the cache alone.
                if (syss != null) {
                    applySysParam(syss);
                }
                handler.sendMessage(msg);
            }

            @Override
            public void onFail(int code, String message) {
                handler.sendMessage(msg);
            }
        });
    }

    public void applySysParam(SysParamBean syss) {
        // All writes below share one try block. The first exception, such as a null config or a
        // non-numeric age, silently skips every later step, so earlier writes stay and later ones
        // keep their old stored values.
        try {
            sysParam = syss;
            if (!isUmengInitialized) {
                Logger2.d("parseSystemData==initumeng");
                isUmengInitialized = true;
                // Falls back first to a stored key and then to the package default when the server
                // sends no key.
                if (!StringUtils.isEmpty(sysParam.config.umappkey)) {
                    MiChatApplication.umengAppKey = sysParam.config.umappkey;
                } else {
                    MiChatApplication.umengAppKey = new PreferenceStore(PreferenceStore.sysSettingKey).getString("umappkey", PackageConfig.defaultUmengAppKey);
                }
            }


            // isappcheck is copied only when it equals "1". No other value resets it during this
            // process.
            if (syss.config.isappcheck.equals("1")) {
                MiChatApplication.isappcheck = syss.config.isappcheck;
            }
            if (!StringUtils.isEmpty(sysParam.config.privacy_policy_sel)) {
                MiChatApplication.privacy_policy_sel = sysParam.config.privacy_policy_sel;
            }
            if (!StringUtils.isEmpty(syss.config.sms_type)) {
                MiChatApplication.vipLevel = syss.config.sms_type;
            }

            if (!StringUtils.isEmpty(syss.config.is_mobilelogin)) {
                MiChatApplication.lastLoginType = syss.config.is_mobilelogin;
            }
            ApiRequest2.loadHostMapping(sysParam.config.prefix_list);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString(PreferenceStore.smsNumKey, sysParam.config.sms_num);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("protocol_url", sysParam.config.protocol_url);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("privacy_policy_url", sysParam.config.privacy_policy_url);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString(PreferenceStore.hostListKey, sysParam.config.dList);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString(PreferenceStore.ipListKey, sysParam.config.iList);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("prefix_list", sysParam.config.prefix_list);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString(PreferenceStore.privacyContentKey, sysParam.config.protocolPrivacyAlert);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("live_app_id", sysParam.appid);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("live_app_app", sysParam.key);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("zego_init_domain_name", sysParam.zego_init_domain_name);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("ranking_help", sysParam.config.ranking_help);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("trends_help", sysParam.config.trends_help);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("pay_help", sysParam.config.pay_help);
            new PreferenceStore(PreferenceStore.defaultMessageKey).saveString("systemuser", sysParam.config.systemUser);

            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("wxappid", sysParam.config.wx_appid);
            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("wxappsecret", sysParam.config.wx_appsecret);

            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("qqappid", sysParam.config.qq_appid);
            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("qqappkey", sysParam.config.qq_appsecret);

            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("wxtixianappid", sysParam.config.wx_tixianappid);
            new PreferenceStore(PreferenceStore.sysSettingKey).saveString("wxtixianappsecret", sysParam.config.wx_tixianappsecret);

            // Each pair of third-party credentials is used only when both parts are non-empty.
            // Otherwise the package defaults are loaded for that pair.
            if (!StringUtils.isEmpty(syss.config.qq_appid) && !StringUtils.isEmpty(syss.config.qq_appsecret)) {
                //第三方qq分享
                PackageConfig.qqAppId = syss.config.qq_appid;
                PackageConfig.qqAppSecret = syss.config.qq_appsecret;
            } else {
                PackageConfig.loadDefaultQqConfig(MiChatApplication.getInstance());
            }

            if (!StringUtils.isEmpty(syss.config.wx_appid) && !StringUtils.isEmpty(syss.config.wx_appsecret)) {
                PackageConfig.wxAppId = syss.config.wx_appid;
                PackageConfig.wxAppSecret = syss.config.wx_appsecret;
            } else {
                PackageConfig.loadDefaultWxConfig(MiChatApplication.getInstance());
            }

            if (!StringUtils.isEmpty(syss.config.wx_tixianappid) && !StringUtils.isEmpty(syss.config.wx_tixianappsecret)) {
                PackageConfig.wxWithdrawAppId = syss.config.wx_tixianappid;
                PackageConfig.wxWithdrawAppSecret = syss.config.wx_tixianappsecret;
            } else {
                PackageConfig.loadDefaultWxWithdrawConfig(MiChatApplication.getInstance());
            }

            // The four voice-adapter integers are stored as they arrive, with no range check.
            PreferenceStore.saveInt(PreferenceStore.speakAudioRouteKey, syss.voiceadapter.v3);
            PreferenceStore.saveInt(PreferenceStore.speakAudioModeKey, syss.voiceadapter.v4);
            PreferenceStore.saveInt(PreferenceStore.insideAudioModeKey, syss.voiceadapter.v11);
            PreferenceStore.saveInt(PreferenceStore.insideAudioRouteKey, syss.voiceadapter.v12);
            if (!StringUtils.isEmpty(syss.config.help_text)) {
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString("quickreplymessage", syss.config.help_text);
            }
            if (!StringUtils.isEmpty(syss.config.video_chat_tips)) {
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString("videochat_tips", syss.config.video_chat_tips);
            }
            if (!StringUtils.isEmpty(syss.config.print_log)) {
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString("print_log", syss.config.print_log);
            }

            PreferenceStore hiMessageStore = new PreferenceStore(PreferenceStore.hiMessageKey);
            // Every hi_message entry is appended to the shared filter list, but only the first
            // three are persisted under fixed keys. Example: five entries add five items and save
            // entries 0, 1 and 2.
            for (int i = 0; i < syss.defaultmessage.hi_message.size(); i++) {
                MiChatApplication.cachedFilterList.add(syss.defaultmessage.hi_message.get(i));
                if (i == 0) {
                    hiMessageStore.saveString("defaultone", syss.defaultmessage.hi_message.get(i));
                }
                if (i == 1) {
                    hiMessageStore.saveString("defaulttwo", syss.defaultmessage.hi_message.get(i));
                }
                if (i == 2) {
                    hiMessageStore.saveString("defaultthree", syss.defaultmessage.hi_message.get(i));
                }
            }
            PreferenceStore refusePreStore = new PreferenceStore("refusemessage");
            // Entries past the third are ignored. A shorter list leaves the higher keys with
            // whatever they held before.
            for (int i = 0; i < syss.defaultmessage.refuse_message.size(); i++) {
                if (i == 0) {
                    refusePreStore.saveString("refuseone", syss.defaultmessage.refuse_message.get(i));
                }
                if (i == 1) {
                    refusePreStore.saveString("refusetwo", syss.defaultmessage.refuse_message.get(i));
                }
                if (i == 2) {
                    refusePreStore.saveString("refusethree", syss.defaultmessage.refuse_message.get(i));
                }
            }
            // An empty or missing report list leaves the previous list in place.
            if (syss.reportlist != null && syss.reportlist.size() > 0) {
                MiChatApplication.chatTypeList = syss.reportlist;
            }
            if (syss.label != null) {
                if (syss.label.girl.size() > 0) {
                    MiChatApplication.chatTypeListBackup = syss.label.girl;
                    // The girl and boy label lists are each stored as one string, with | passed as
                    // the separator.
                    new PreferenceStore(PreferenceStore.sysSettingKey).saveString(PreferenceStore.grilLabelKey, StringUtils.join("|", syss.label.girl));
                }
                if (syss.label.boy.size() > 0) {
                    MiChatApplication.chatTypeListExtra = syss.label.boy;
                    new PreferenceStore(PreferenceStore.sysSettingKey).saveString(PreferenceStore.boyLabelKey, StringUtils.join("|", syss.label.boy));
                }
            }

            if (!StringUtils.isEmpty(syss.config.goldName)) {
                MiChatApplication.goldName = syss.config.goldName;
            }

            if (syss.search_label != null && syss.search_label.size() > 0) {
                StringBuilder sb = new StringBuilder();
                MiChatApplication.callTypeItems.clear();
                // Each label becomes a model with status "0", and the persisted string joins
                // key|name pairs with colons. Example: (a,A) and (b,B) give "a|A:b|B".
                for (int i = 0; i < syss.search_label.size(); i++) {
                    SysParamBean.SearchLableBean bean = syss.search_label.get(i);
                    RecentItemModel item = new RecentItemModel();
                    item.setKey(bean.key);
                    item.setName(bean.name);
                    item.setStatus("0");
                    MiChatApplication.callTypeItems.add(item);
                    if (i != syss.search_label.size() - 1) {
                        sb.append(bean.key).append("|").append(bean.name).append(":");
                    } else {
                        sb.append(bean.key).append("|").append(bean.name);
                    }
                }
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString(PreferenceStore.searchLabelKey, sb.toString());
            }

            if (syss.search_age != null && !TextUtils.isEmpty(syss.search_age.min) && !TextUtils.isEmpty(syss.search_age.max)) {
                MiChatApplication.cachedHostIp = syss.search_age.min;
                MiChatApplication.cachedHostPath = syss.search_age.max;
                new PreferenceStore(PreferenceStore.sysSettingKey).saveString(PreferenceStore.searchAgeKey, syss.search_age.min + "|" + syss.search_age.max);
                // The bounds are parsed as integers for the filter dialog. Example: "18" and "30"
                // are stored as "18|30" and as ints 18 and 30.
                new PreferenceStore("ScreenDialog").put("minAge", Integer.valueOf(syss.search_age.min).intValue());
                new PreferenceStore("ScreenDialog").put("maxAge", Integer.valueOf(syss.search_age.max).intValue());
            }

            if (syss.config != null && !StringUtils.isEmpty(syss.config.follow_recomm)) {
                MiChatApplication.recommendFollowSwitch = syss.config.follow_recomm;
            }
            if (syss.config != null && !StringUtils.isEmpty(syss.config.jifen_shop)) {
                MiChatApplication.sessionUserId = syss.config.jifen_shop;
            }
        } catch (Exception e) {

        }


    }

    public void navigateToFirstPage() {
        // The splash finishes after opening the home page with "first", so Back does not return to
        // it.
        if ("com.nightlove".equals("com.mitera.lvzhou") && "1".equals(MiChatApplication.isappcheck)) {
            ActivityNavigator.openHomePage(SplashActivity2.this, "first");
        } else {
            UserInfoNavigator.openHomePage(SplashActivity2.this, "first");
        }
        finish();
    }


    public void showPermissionDialog() {
        try {
            // The first listener requests the permissions again under the second request code, and
            // onRequestPermissionsResult handles that answer. The second listener continues
            // without them.
            permissionDialog = new SplashPermissionDialog(new View.OnClickListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.M)
                public void onClick(View view) {
                    requestPermissions(ReadAndWritePerms, SETTINGS_REQUEST_CODE);
                    if (permissionDialog != null)
                        permissionDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    proceedAfterPermissions();
                    if (permissionDialog != null)
                        permissionDialog.dismiss();
                }
            });
            permissionDialog.setCancelable(false);
            permissionDialog.show(SplashActivity2.this.getSupportFragmentManager());
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any return from the settings screen started with code 999 continues the flow,
            // whether or not the user changed anything there.
            case 999:
                proceedAfterPermissions();
                break;
            default:
                break;
        }
    }

    public void showSettingsPermissionDialog() {
        try {
            // The first listener opens this app's system settings page under code 999. The second
            // continues startup without the permissions.
            settingsPermissionDialog = new SplashPermissionDialog2(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = SettingsIntentHelper.getAppSettingsIntent(SplashActivity2.this);
                    startActivityForResult(intent, 999);
                    if (settingsPermissionDialog != null)
                        settingsPermissionDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    proceedAfterPermissions();
                    if (settingsPermissionDialog != null)
                        settingsPermissionDialog.dismiss();
                }
            });
            settingsPermissionDialog.show(SplashActivity2.this.getSupportFragmentManager());
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }


    @Override
    protected void initData() {

    }
}
