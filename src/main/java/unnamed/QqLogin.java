/*
 * Drives QQ sign-in through the Tencent SDK for one host Activity and reports the outcome to a
 * LoginCallback. Each constructor builds a Handler around a Handler.Callback and creates the
 * Tencent instance before any login can start. A login is then started by a view click or at once.
 * The SDK reports to uiListener, which shows a toast and posts a Message whose arg1 holds the
 * outcome. The Handler callback parses the result, stores openid, token and expiry in fields and
 * in the Tencent instance, and notifies the callback. The host must forward onActivityResult here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录
 *
 */
public class QqLogin {

    private StringBuilder stringBuilder = new StringBuilder();
    private String access_token;
    private String expiresIn;
    private String openid;
    private String nickname;

    /**
     * Host activity used to open the SDK login page and to log out, and by openLoginActivity to
     * start the caller's page or to set its own result.
     */
    private Activity activity;

    /**
     * Outcome codes carried in Message.arg1. The Handler callbacks switch on arg1 only, so each
     * posted message must set it.
     */
    private static final int MSG_SUCCESS = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_CANCEL = 3;

    private Tencent tencent;
    /**
     * Permission scope passed unchanged to Tencent.login on every login.
     */
    private String scope = "all";
    /**
     * Created with Handler(Callback) on the constructing thread's Looper, so a constructor must
     * run on a thread that has one, and results are handled on that thread.
     */
    private Handler handler;
    private Handler.Callback callback;

    /**
     * Turns each SDK result into a Message for handler, so parsing and LoginCallback calls happen
     * on the handler's thread. It relies on handler being set, which each constructor does before
     * login starts. Warnings are ignored.
     */
    IUiListener uiListener = new IUiListener() {
        @Override
        public void onError(UiError paramAnonymousUiError) {
            ToastUtil.postShortToast("授权失败");//失败
            Message message = new Message();
            message.arg1 = MSG_ERROR;
            handler.sendMessage(message);
        }

        @Override
        public void onComplete(Object paramAnonymousObject) {
            ToastUtil.postShortToast("授权成功");//成功
            Message message = new Message();
            message.what = 2;
            message.arg1 = MSG_SUCCESS;
            // The SDK's result object travels in obj. The success branch casts it to JSONObject
            // before reading openid, access_token and expires_in.
            message.obj = paramAnonymousObject;
            handler.sendMessage(message);
        }

        @Override
        public void onCancel() {
            ToastUtil.postShortToast("取消授权");//取消授权
            Message message = new Message();
            message.arg1 = MSG_CANCEL;
            handler.sendMessage(message);
        }

        @Override
        public void onWarning(int i) {

        }

    };

    /**
     * A click on view starts the QQ login. Outcomes go only to weichatLoginCallbak, and a success
     * also stores the session on the Tencent instance.
     */
    public QqLogin(Activity activity, View view, final LoginCallback weichatLoginCallbak) {
        this.activity = activity;
        callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.arg1) {
                    case MSG_SUCCESS: {
                        JSONObject socialInfo = (JSONObject) msg.obj;
                        try {
                            openid = socialInfo.getString("openid").toString();
                            access_token = socialInfo.getString("access_token").toString();
                            // expires_in is read as an int and kept as text because setAccessToken
                            // is given a string, e.g. 7776000 becomes "7776000".
                            expiresIn = String.valueOf(socialInfo.getInt("expires_in"));
                            // The Tencent instance receives openid and token before the callback
                            // runs, so the instance handed to onLoginSuccess already holds the
                            // session.
                            tencent.setOpenId(openid);
                            tencent.setAccessToken(access_token, expiresIn);
                            weichatLoginCallbak.onLoginSuccess(access_token, openid, tencent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            weichatLoginCallbak.onError();
                        }
                        break;
                    }
                    case MSG_ERROR:
                        weichatLoginCallbak.onError();
                        break;
                    case MSG_CANCEL:
                        weichatLoginCallbak.onCancel();
                        break;
                }

                return false;
            }
        };
        handler = new Handler(callback);
        tencent = Tencent.createInstance(PackageConfig.configString008, activity.getApplicationContext());
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startLogin();
            }

        });
    }

    /**
     * Same flow as the first constructor, but a click also tells wxLoginCallback that a QQ login
     * was started. That call comes right after the login page opens, not when the result arrives,
     * so the real outcome reaches only loginCallback.
     */
    public QqLogin(Activity activity, View view, final WxLoginCallback wxLoginCallback, final LoginCallback loginCallback) {
        this.activity = activity;
        callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.arg1) {
                    case MSG_SUCCESS: {
                        JSONObject socialInfo = (JSONObject) msg.obj;
                        try {
                            openid = socialInfo.getString("openid").toString();
                            access_token = socialInfo.getString("access_token").toString();
                            expiresIn = String.valueOf(socialInfo.getInt("expires_in"));
                            tencent.setOpenId(openid);
                            tencent.setAccessToken(access_token, expiresIn);
                            loginCallback.onLoginSuccess(access_token, openid, tencent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            loginCallback.onError();
                        }
                        break;
                    }
                    case MSG_ERROR:
                        loginCallback.onError();
                        break;
                    case MSG_CANCEL:
                        loginCallback.onCancel();
                        break;
                }

                return false;
            }
        };
        handler = new Handler(callback);
        tencent = Tencent.createInstance(PackageConfig.configString008, activity.getApplicationContext());
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startLogin();
                wxLoginCallback.onLoginResult(true, "QQ");
            }
        });
    }

    /**
     * Starts the QQ login immediately, with no view to click, and reports the start to
     * wxLoginCallback. The outcome arrives later through loginCallback.
     */
    public QqLogin(Activity activity, final WxLoginCallback wxLoginCallback, final LoginCallback loginCallback) {
        this.activity = activity;
        callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.arg1) {
                    case MSG_SUCCESS: {
                        JSONObject socialInfo = (JSONObject) msg.obj;
                        try {
                            openid = socialInfo.getString("openid").toString();
                            access_token = socialInfo.getString("access_token").toString();
                            expiresIn = String.valueOf(socialInfo.getInt("expires_in"));
                            tencent.setOpenId(openid);
                            tencent.setAccessToken(access_token, expiresIn);
                            loginCallback.onLoginSuccess(access_token, openid, tencent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            loginCallback.onError();
                        }
                        break;
                    }
                    case MSG_ERROR:
                        loginCallback.onError();
                        break;
                    case MSG_CANCEL:
                        loginCallback.onCancel();
                        break;
                }
                return false;
            }
        };
        handler = new Handler(callback);
        tencent = Tencent.createInstance(PackageConfig.configString008, activity.getApplicationContext());
        // Must follow the assignments of handler and tencent: login uses tencent, and uiListener
        // posts to handler.
        startLogin();
        wxLoginCallback.onLoginResult(true, "QQ");
    }

    private void startLogin() {
        login(uiListener);
    }


    /**
     * QQ登录
     */
    public void login(IUiListener listener) {
        // A listener passed here receives the SDK result directly and skips the handler path.
        tencent.login(activity, scope, listener);
    }

    /**
     * QQ登出
     */
    public void logout() {
        tencent.logout(activity);
    }

    /**
     * qq登陆回调，此方法要在调登陆的fragment或activity的onActivityResult里调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Always routes the result to uiListener, whatever listener was given to login, so results
        // reach LoginCallback through the handler.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }

    /**
     * 当前会话是否有效
     */
    public boolean isLoggedIn() {
        return tencent.isSessionValid();
    }

    /**
     * 将QQ登录结果交给调用方页面
     */
    void openLoginActivity() {
        // Builds an intent carrying the stored openid and access_token, which are filled only
        // after a successful result has been handled.
        String callerPakageName = CallerInfo.callerPackageName;
        String callerPkgClassName = CallerInfo.callerClassName;
        Intent intent = new Intent();
        intent.putExtra("com.tencent.tls.LOGIN_WAY", 2);
        intent.putExtra("com.tencent.tls.QQ_LOGIN", 1);
        intent.putExtra("com.tencent.tls.QQ_OPENID", openid);
        intent.putExtra("com.tencent.tls.QQ_ACCESS_TOKEN", access_token);
        intent.putExtra("com.tencent.tls.QQ_NICKNAME", nickname);
        // Both caller names must be non-null to launch that activity explicitly. Otherwise the
        // intent becomes the host activity's RESULT_OK result.
        if (callerPakageName != null && callerPkgClassName != null) {
            intent.setClassName(callerPakageName, callerPkgClassName);
            activity.startActivity(intent);
        } else {
            activity.setResult(Activity.RESULT_OK, intent);
        }
    }
}
