/*
 * Signs the user in to the iLive and IM SDKs through one lazily created shared instance. Callers
 * use login, connect, connectIm or resetSession, which post message 1 to a main-looper Handler
 * that runs loginIlive; postLoginIm posts message 2 for the IM-only login. loginIlive treats the
 * static flag MiChatApplication.imReady as an in-progress guard, registers listeners built once by
 * initLoginCallbacks, and starts the login. The callbacks clear that flag, set oneKeyReady, post a
 * NetworkStatusEvent, and on some error codes fetch a new user signature and post another login,
 * up to five times. Kick-off and forced-offline cases go through handleKickOff.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushSettings;
import com.tencent.TIMUserStatusListener;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import org.greenrobot.eventbus.EventBus;

public class ImClient {
    private static String TAG = "\u6cde\u8fab\u56fe\u8151\u6266\u7597\u4f9b\u80fd";
    private static ImClient instance;
    /**
     * Counts signature-refetch retries and is shared by the iLive and IM error paths. It is
     * checked against 5 before a refetch and raised only after a refetch succeeds, and nothing in
     * this class resets it. So values 0 through 4 allow another retry, and from 5 on the error
     * paths stop refetching.
     */
    private int sigRetryCount = 0;
    /**
     * All of these stay null until initLoginCallbacks or initImCallBack creates them. Each is
     * built at most once and then reused by every later login and logout.
     */
    private TIMConnListener connListener;
    private ILiveCallBack iLiveLogoutCallBack;
    private ILiveCallBack iLiveLoginCallBack;
    private TIMCallBack imLoginCallBack;
    private TIMUserStatusListener userStatusListener;
    private ILiveLoginManager.TILVBStatusListener liveStatusListener;



    /**
     * <p>保证{@link ImClient}单例</p>
     */
    public static ImClient getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ImClient.class) {
                if (instance == null) {
                    instance = new ImClient();
                }
            }
        }
        return instance;
    }


    private ImClient() {
    }

    /**
     * 按错误码处理登录状态异常
     *
     * @param errCode 错误码
     */
    void handleKickOff(int errCode) {
        // Any exception from showing the notice is caught and printed, so it never escapes into
        // the SDK callback or listener that called this method.
        try {
            KickOffNotifier.show(MiChatApplication.getInstance(), errCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆ILIVE
     */
    synchronized void loginIlive() {
        Logger2.d("ILiveLoginManager", "开始登陆ILIVE");
        CallLogger.logInfo("ILiveLoginManager", "开始登陆ILIVE");

        CallLogger.logEvent("LogToILVE", "isLoginngIM=" + MiChatApplication.imReady);
        CallLogger.logEvent("LogToILVE", "isLoginOk=" + MiChatApplication.oneKeyReady);
        // While imReady is true, an earlier login has started and has not reported back, so a
        // second call returns without registering listeners or starting another login. The flag is
        // cleared by the login callbacks, by the iLive forced-offline listener, or by
        // clearSession.
        if (MiChatApplication.imReady) {
            CallLogger.logInfo("ILiveLoginManager", "正在登陆ILIVE，RETURN");
            Logger2.d("ILiveLoginManager", "正在登陆ILIVE，RETURN");
            return;
        }
        // The flag is set before the login starts, so an overlapping request queued on the handler
        // is skipped by the check above.
        MiChatApplication.imReady = true;
        // The listeners must exist before the three registration calls below. Otherwise the first
        // login would register null listeners.
        initLoginCallbacks();
        ILiveLoginManager.getInstance().setUserStatusListener(liveStatusListener);
        TIMManager.getInstance().setUserStatusListener(userStatusListener);
        TIMManager.getInstance().setConnectionListener(connListener);
        Logger2.d("UserSession", "iLiveLogin 开始登录 userid=" + UserSession.getUserid() + "---usersig=***" + "usersex=" + UserSession.getUserSex() + "userpassword=***");
        // The result of this call arrives at iLiveLoginCallBack, which decides between the success
        // handling and the error-code branches.
        CallManager.iLiveLogin(UserSession.getUserid(), UserSession.getUsersig(), iLiveLoginCallBack);

    }

    /**
     * 初始化登录回调和状态监听
     */
    public void initLoginCallbacks() {
        // This logout callback does nothing on success or error, so the outcome of logoutIlive is
        // ignored.
        if (iLiveLogoutCallBack == null) {
            iLiveLogoutCallBack = new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onError(String module, int errCode, String errMsg) {

                }
            };
        }
        if (iLiveLoginCallBack == null) {
            iLiveLoginCallBack = new ILiveCallBack() {

                @Override
                public void onSuccess(Object data) {
                    CallLogger.logInfo("ILiveLoginManager", "登陆ILIVE成功");
                    CallLogger.logEvent("LogToILVE", "2----isLoginngIM=" + MiChatApplication.imReady);

                    CallLogger.logEvent("ILIVELoginService", "login success -----" + data.toString());
                    // Clearing imReady lets a later loginIlive run again, and oneKeyReady marks
                    // the session as logged in. The session is then saved and reloaded before the
                    // success event is posted.
                    MiChatApplication.imReady = false;
                    MiChatApplication.oneKeyReady = true;
                    UserSession.persistSession();
                    UserSession.refreshSession();
                    EventBus.getDefault().post(new NetworkStatusEvent(0, 0));
                    KeepAliveManager.sendKeepAlive();

                    TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
                    settings.setEnabled(true);
                    settings.setC2cMsgRemindSound(Uri.parse("android.resource://" + MiChatApplication.getInstance().getPackageName() + "/" + R.raw.new_message));
                    settings.setGroupMsgRemindSound(Uri.parse("android.resource://" + MiChatApplication.getInstance().getPackageName() + "/" + R.raw.new_message));
                    TIMManager.getInstance().configOfflinePushSettings(settings);

                    TrtcCallManager.reinit();

                }

                @Override
                public void onError(String module, final int errCode, String errMsg) {
                    // The module error is reported only when the app's package name equals this
                    // fixed value.
                    if ("com.mm.shanai".equals(MiChatApplication.getInstance().getPackageName())) {
                        UmengEventReporter.getInstance().reportModuleError(errCode, errMsg, module);
                    }
                    Logger2.e("ILiveLoginManager", "登陆ILIVE失败--错误码 = " + errCode + "--错误信息" + errMsg + "---错误模块" + module);
                    CallLogger.logInfo("ILiveLoginManager", "登陆ILIVE失败--错误码 = " + errCode + "--错误信息" + errMsg + "---错误模块" + module);
                    // Both flags are cleared before any branching. This way every retry path below
                    // can start a new login without being skipped by the in-progress guard in
                    // loginIlive.
                    MiChatApplication.oneKeyReady = false;
                    MiChatApplication.imReady = false;
                    EventBus.getDefault().post(new NetworkStatusEvent(-1, errCode));
                    // Code 6205 restarts the app and 6012 posts a new login at once. Code 6208
                    // shows the kick-off notice, and 1001 or 8011 do nothing more. Codes 8051,
                    // 6206 and 70001 to 79999 refetch the signature. Any other code gets only the
                    // flag reset and the -1 event.
                    if (errCode == 6205) {
                        AppUtils.restartApp();
                        CallLogger.logEvent(TAG, "6025 restartApp");
                    } else if (errCode == 6012) {
                        postLoginIlive();
                        CallLogger.logEvent("ILIVELoginService", "error 6012正在登陆LogToILVE");
                    } else if (errCode == 6208) {
                        handleKickOff(6208);
                    } else if (errCode == 1001 || errCode == 8011) {
                    } else if (errCode == 8051 || errCode == 6206 || (70000 < errCode && errCode < 80000)) {
                        Logger2.d("getUsersigCount" + sigRetryCount);
                        if (sigRetryCount < 5) {
                            Logger2.d("getUsersigCount2" + sigRetryCount);
                            final AccountApi api = new AccountApi();
                            // The new signature is stored, saved and reloaded before the next
                            // login is posted, because loginIlive reads it back through
                            // UserSession.getUsersig.
                            api.fetchUserSig(UserSession.getUserid(), new DataCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    Logger2.d("data***");
                                    UserSession.setUsersig(data);
                                    UserSession.persistSession();
                                    UserSession.refreshSession();

                                    Thread mThreadlink = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The counter is raised before the sleep, so a retry
                                                // is counted even if the sleep is interrupted.
                                                sigRetryCount++;
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            postLoginIlive();
                                            CallLogger.logEvent("ILIVELoginService", "error code" + errCode + "---正在登陆LogToILVE");
                                        }
                                    });
                                    // run() executes the Runnable on the calling thread, so the
                                    // one-second pause and the posted login both happen before
                                    // this onSuccess returns.
                                    mThreadlink.run();

                                }

                                @Override
                                public void onFail(int error, String message) {
                                    Logger2.d("message" + message);
                                    CallLogger.logEvent("ILIVELoginService getNewUserSig", "error=" + error + " message =" + message);
                                }
                            });
                        }
                    }
                }
            };
        }
        if (liveStatusListener == null) {
            liveStatusListener = new ILiveLoginManager.TILVBStatusListener() {

                @Override
                public void onForceOffline(int error, String message) {
                    // Only error 8050 shows the kick-off notice here. Any other forced-offline
                    // code just clears imReady so the next loginIlive is not skipped.
                    if (error == 8050) {
                        handleKickOff(8050);
                    }
                    MiChatApplication.imReady = false;
                    Logger2.d("ILiveLoginManager", "登录状态--错误码 = " + error + "--错误信息" + message);
                    CallLogger.logEvent("LogToILVE--onForceOffline", "error=" + error + " message =" + message);
                    CallLogger.logInfo("ILiveLoginManager", "登录状态--错误码 = " + error + "--错误信息" + message);
                }
            };
        }
        if (userStatusListener == null) {
            userStatusListener = new TIMUserStatusListener() {
                @Override
                public void onForceOffline() {
                    CallLogger.logInfo("ILiveLoginManager", "IM 被踢下线");
                    Logger2.d("ILiveLoginManager", "IM 被踢下线");
                    // An IM forced offline is always reported with code 8050, the same path the
                    // iLive listener uses for its 8050.
                    handleKickOff(8050);
                }

                @Override
                public void onUserSigExpired() {
                    CallLogger.logInfo("ILiveLoginManager", "IM 票据过期，需要换票后重新登录");
                    Logger2.d("ILiveLoginManager", "IM 票据过期，需要换票后重新登录");
                }
            };
        }

        if (connListener == null) {
            connListener = new TIMConnListener() {
                @Override
                public void onConnected() {
                    Logger2.log("LogToILVE, TIMManager --onConnected");
                    CallLogger.logEvent("LogToILVE11 ", "onConnected");
                    CallLogger.logInfo("TIMManager", "IM连接成功");

                    // On connection, event 1 is posted before HomeActivity.fetchMessagesIfDue
                    // runs.
                    EventBus.getDefault().post(new NetworkStatusEvent(1, 0));
                    HomeActivity.fetchMessagesIfDue();
                }

                @Override
                public void onDisconnected(int code, String desc) {
                    Logger2.log("LogToILVE, TIMManager --onDisconnected----code" + code + ", desc=" + desc);
                    CallLogger.logEvent("LogToILVE onDisconnected", "code=" + code + " message =" + desc);
                    CallLogger.logInfo("TIMManager", "IM连接断开--错误码 = " + code + "--错误信息" + desc);
                    // A disconnect posts event 2 with a zero code, whatever code the SDK passed
                    // in.
                    EventBus.getDefault().post(new NetworkStatusEvent(2, 0));
                }

                @Override
                public void onWifiNeedAuth(String name) {
                    Logger2.log("LogToILVE, TIMManager --onWifiNeedAuth----s" + name);
                    CallLogger.logEvent("LogToILVE onWifiNeedAuth", "message =" + name);
                    CallLogger.logInfo("TIMManager", "IM连接onWifiNeedAuth---信息" + name);
                }
            };
        }
    }

    /**
     * Builds once the callback used by the message-2 IM login and by logoutIm. Its error handling
     * covers only 6208 and the refetch codes, with no restart or 6012 branch. On success it skips
     * the offline push setup.
     */
    private void initImCallBack() {
        if (imLoginCallBack == null) {
            imLoginCallBack = new TIMCallBack() {
                @Override
                public void onError(final int errCode, String errMsg) {
                    CallLogger.logInfo("IMLoginService", "登陆IM失败");
                    MiChatApplication.oneKeyReady = false;
                    MiChatApplication.imReady = false;
                    if (errCode == 6208) {
                        handleKickOff(6208);
                    } else if (errCode == 8051 ||
                            errCode == 6206 ||
                            (70000 < errCode && errCode < 80000)) {
                        Logger2.d("getUsersigCount" + sigRetryCount);
                        if (sigRetryCount < 5) {
                            Logger2.d("getUsersigCount2" + sigRetryCount);
                            final AccountApi api = new AccountApi();
                            api.fetchUserSig(UserSession.getUserid(), new DataCallback<String>() {
                                @Override
                                public void onSuccess(String data) {
                                    Logger2.d("data***");
                                    UserSession.setUsersig(data);
                                    UserSession.persistSession();
                                    UserSession.refreshSession();

                                    Thread mThreadlink = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                sigRetryCount++;
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            // After a refetch on the IM path, the retry still goes
                                            // through postLoginIlive (message 1), not postLoginIm.
                                            postLoginIlive();
                                            CallLogger.logEvent("ILIVELoginService", "error code" + errCode + "---正在登陆LogToILVE");
                                        }
                                    });
                                    mThreadlink.run();

                                }

                                @Override
                                public void onFail(int error, String message) {
                                    Logger2.d("message" + message);
                                    CallLogger.logEvent("ILIVELoginService getNewUserSig", "error=" + error + " message =" + message);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    CallLogger.logInfo("IMLoginService", "登陆IM成功");
                    MiChatApplication.imReady = false;
                    MiChatApplication.oneKeyReady = true;
                    UserSession.persistSession();
                    UserSession.refreshSession();
                    EventBus.getDefault().post(new NetworkStatusEvent(0, 0));
                    KeepAliveManager.sendKeepAlive();

                    TrtcCallManager.reinit();
                }
            };
        }
    }

    /**
     * Logs in (iLive login, which brings the IM login with it).
     */
    public void login() {
        postLoginIlive();
    }

    /**
     * Logs out of iLive and with it of IM.
     */
    public void logout() {
        logoutIlive();
    }

    public void postLoginIlive() {
        // Message 1 is queued on the main-looper handler, so loginIlive always runs on the main
        // thread, whatever thread called this.
        mHandler.sendEmptyMessage(1);
    }

    public void logoutIlive() {
        // The result goes to iLiveLogoutCallBack, which ignores both success and error.
        ILiveLoginManager.getInstance().iLiveLogout(iLiveLogoutCallBack);
    }

    public void postLoginIm() {
        mHandler.sendEmptyMessage(2);
    }

    public void logoutIm() {
        // This passes the same callback object used for the IM login, so its onSuccess or onError
        // handling also runs for this call's result.
        LoginRequestFactory.logout(imLoginCallBack);
    }

    /**
     * Message 1 runs the iLive login and message 2 the IM-only login. Any other value goes to the
     * default Handler handling.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loginIlive();
                    break;
                case 2:
                    // The IM callback is created before the login call, so
                    // LoginRequestFactory.login receives the built callback rather than null.
                    initImCallBack();
                    LoginRequestFactory.login(UserSession.getUserid(),
                            UserSession.getUsersig(), imLoginCallBack);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    };


    /** Logs in; the name the login and application code use. */
    public void connect() {
        login();
    }

    public void connectIm() {
        // This uses the same iLive login path as connect, not postLoginIm.
        login();
    }

    /** The backend ended the session (code 101): log out of IM. */
    public void kickOff() {
        // This goes through logout and so through logoutIlive.
        logout();
    }

    /** Logs in again when the IM user is gone. */
    public void resetSession() {
        login();
    }

    /** Clears the "login in progress" mark so that the next login is not skipped. */
    public void clearSession() {
        // This does not cancel a login already in flight. Its callback still runs and sets the
        // flags again.
        MiChatApplication.imReady = false;
    }
}
