/*
 * Runs the one-key phone authorization flows for login, phone binding, rebinding, account recovery
 * and identity verification, all on one shared OneKeyAuthManager. Each start method sets a layout
 * from LoginLayouts on the manager and then calls requestAuth with two callbacks. The result
 * callback opens a manual fallback page when its code is not 1000. The error callback normalizes
 * the token message through OneKeyBindInfo2 and passes it to the matching result handler. Handlers
 * send the token to AccountApi, then write UserSession2, post EventBus events, show toasts or
 * navigate, and close the auth page. They share the MiChatApplication flags and sessionToken, and
 * setAuthUiConfig must come before requestAuth.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.entity.OneKeyBindInfo2;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.model.PersonalInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides its singleton instance. Each flow's context, mode and phone travel as
 * final parameters captured by the anonymous callbacks, so concurrent flows share only the
 * manager's single UI config.
 */
public class OneKeyLoginManager2 {

    /**
     * Volatile is required by the double-checked locking in getInstance, so another thread never
     * reads a reference to a partially constructed object.
     */
    private static volatile OneKeyLoginManager2 sInstance;

    private OneKeyLoginManager2() {}

    /**
     * The first null check skips the lock once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static OneKeyLoginManager2 getInstance() {
        if (sInstance == null) {
            synchronized (OneKeyLoginManager2.class) {
                if (sInstance == null) {
                    sInstance = new OneKeyLoginManager2();
                }
            }
        }
        return sInstance;
    }

    /**
     * 一键登录初始化
     */
    public void initOneKeyLogin(Context context, int loginType) {
        // Without READ_PHONE_STATE, this only asks for the permission, passing loginType along,
        // and installs no failure callback. A caller must call again after the grant for the
        // callback to be set.
        boolean hasPermissions = PermissionUtils.hasPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE});
        if (!hasPermissions) {
            PermissionUtils.requestPermissions(context, "此应用需要访问您的设备信息", loginType, new String[]{Manifest.permission.READ_PHONE_STATE});
        } else {
            // When oneKeyFlag is false, this leaves oneKeyFlagBackup as it was, whereas
            // initCmccSdk clears it in that case.
            if (MiChatApplication.oneKeyFlag) {
                OneKeyAuthManager.getInstance().setFailureCallback(new FailureCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                        // Failure code 1022 sets the backup flag true and every other code sets it
                        // false, so the flag reflects only the most recent failure reported.
                        if (code == 1022) {
                            MiChatApplication.oneKeyFlagBackup = true;
                        } else {
                            MiChatApplication.oneKeyFlagBackup = false;
                        }
                    }
                });
            }
        }
    }

    //根据CMCC初始化结果设置失败回调
    public void initCmccSdk() {
        // Same failure callback as initOneKeyLogin, with no permission check. A false oneKeyFlag
        // forces oneKeyFlagBackup to false immediately instead of leaving it untouched.
        LogUtil.d("OneKeyLogin", "CMCC_ISINITSUCCESS=" + MiChatApplication.oneKeyFlag);
        if (MiChatApplication.oneKeyFlag) {
            OneKeyAuthManager.getInstance().setFailureCallback(new FailureCallback() {
                @Override
                public void onFailure(int code, String message) {
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                    if (code == 1022) {
                        MiChatApplication.oneKeyFlagBackup = true;
                    } else {
                        MiChatApplication.oneKeyFlagBackup = false;
                    }
                }
            });
        }else{
            MiChatApplication.oneKeyFlagBackup=false;
        }
    }

    /**
     * 关闭授权页面
     */
    public void quitAuthPage() {
        // Every server outcome below closes the auth page through this. The cancel branches (code
        // 1011) do not call it.
        OneKeyAuthManager.getInstance().finishAuthPage();
    }


    /**
     * 一键绑定
     */
    public void bindPhoneOneKey(final Context context,final String mode) {
        // The layout is built with the application instance rather than the passed context. The
        // captured context is used only for fallback navigation.
        AuthUiConfig authUiConfig = LoginLayouts.buildLoginRegisterDialog(MiChatApplication.getInstance(), mode);
        OneKeyAuthManager.getInstance().setAuthUiConfig(authUiConfig);
        ResultCallback5 resultCallback = new ResultCallback5() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                // Any result code other than 1000 means the auth page did not come up, so the user
                // is sent to the manual bind screen with the same mode.
                if (code != 1000) {
                    UserInfoNavigator.openBindPhone(context, mode);
                }
            }
        };

        // The authorization token itself arrives here, not in the result callback.
        // onOneKeyBindResult treats code 1000 from this callback as success.
        ErrorCallback2 errorCallback = new ErrorCallback2() {
            @Override
            public void onError(int code, String message) {
                try {
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                    Gson gson = new Gson();
                    // The Gson round trip rewrites the message with only the fields
                    // OneKeyBindInfo2 declares. Non-JSON input throws inside the try, so no
                    // handler runs and the auth page stays open. A null message becomes the text
                    // "null".
                    OneKeyBindInfo2 bindInfo = gson.fromJson(message, OneKeyBindInfo2.class);
                    message = gson.toJson(bindInfo);
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message2=" + message);
                    // An exception thrown from the handler is also caught below and only logged.
                    onOneKeyBindResult(code, message, context, mode);
                } catch (Exception e) {
                    LogUtil.d("OneKeyLogin", "error=" + e.getMessage());
                }

            }
        };
        OneKeyAuthManager.getInstance().requestAuth(false, resultCallback, errorCallback);
    }

    /**
     * 打开授权页面
     *
     */
    public void showAuthPage(final Context context, final String mode, View.OnClickListener updateClickListener, View.OnClickListener backClickListener) {

        // Unlike bindPhoneOneKey, this uses the caller's context and two click listeners for the
        // layout. A successful open (code 1000) is reported as an analytics event.
        AuthUiConfig uiConfig = LoginLayouts.buildThirdLoginDialog(context, mode, updateClickListener, backClickListener);
        OneKeyAuthManager.getInstance().setAuthUiConfig(uiConfig);
        ResultCallback5 resultCallback = new ResultCallback5() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                if (code == 1000) {
                    UmengEventReporter.getInstance().reportCallContent("打开授权页成功", "", UmengEventReporter.oneKeyLoginOpenAuthEvent);
                } else {
                    UserInfoNavigator.openBindPhone(context, mode);
                }
            }
        };
        ErrorCallback2 errorCallback = new ErrorCallback2() {
            @Override
            public void onError(int code, String message) {
                try {
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                    Gson gson = new Gson();
                    OneKeyBindInfo2 bindInfo = gson.fromJson(message, OneKeyBindInfo2.class);
                    message = gson.toJson(bindInfo);
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message2=" + message);
                    // Same normalization as in bindPhoneOneKey. The difference is that a failure
                    // here is also reported as an analytics event.
                    onOneKeyBindResult(code, message, context, mode);
                } catch (Exception e) {
                    // When the exception has no cause, e.getCause() is null. The exception's own
                    // message is reported instead.
                    UmengEventReporter.getInstance().reportCallContent("loginstatus-catch", e.getCause() != null ? e.getCause().getMessage() : e.getMessage(), UmengEventReporter.oneKeyLoginStatusEvent);
                    LogUtil.d("OneKeyLogin", "error=" + e.getMessage());
                }

            }
        };
        OneKeyAuthManager.getInstance().requestAuth(false, resultCallback, errorCallback);
    }

    /**
     * 一键绑定结果
     */
    public void onOneKeyBindResult(int code, String message, final Context context, final String mode) {
        // The branches are 1000, which sends the token to the server, 1011, which only logs and
        // reports, and everything else, which closes the page and falls back to manual binding.
        if (code == 1000) {//授权成功
            new AccountApi().fetchLoginInfoByOneKey(message, new DataCallback<BindInfo>() {
                @Override
                public void onSuccess(BindInfo data) {
                    handleBindInfo(data);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // The auth page is closed before any error branch, so each dialog, toast or
                    // navigation below appears over the underlying activity.
                    quitAuthPage();
                    // For -6, errMsg is read as JSON. Only when it has a "user_list" entry is that
                    // entry decrypted and used to restore the listed account. Without that key
                    // nothing is shown. Non-JSON errMsg is printed and also shows nothing.
                    if (errCode == -6) {
                        JSONObject data;
                        try {
                            Context currentContext = ActivityTaskManager.getInstance().getCurrentContext();
                            data = new JSONObject(errMsg);
                            if (data.has("user_list")) {
                                String decrypt = CryptoUtils.decrypt(data.getString("user_list"), MiChatApplication.sessionToken, PackageConfig.cryptoKey);
                                // The fresh instance only supplies its class to fromJson, and the
                                // result replaces it. Empty decrypted text yields null from Gson
                                // and leads to the parse-failure toast.
                                FindAccountInfoBean list = new FindAccountInfoBean();
                                Gson gson = new Gson();
                                list = gson.fromJson(decrypt, list.getClass());
                                if (list != null) {
                                    ToastUtil.postShortToast("账号登录中...");
                                    FindAccountHelper.getInstance().restoreAccount(currentContext, list.getNickname(), list.getHeadpho(), list.getUserid(), list.getUsersig(), list.getPassword(), list.getAge(), list.getSex(), list.getUsername());
                                } else {
                                    ToastUtil.postShortToast("账号解析失败,请重试");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (errCode == -803) {
                        // The error code is reported as text, for example -803 becomes "-803".
                        // Navigation then uses the activity ActivityTaskManager reports as current
                        // rather than the captured context.
                        UmengEventReporter.getInstance().reportCallContent("loginstatus-failed", errCode + "", UmengEventReporter.oneKeyLoginVerifyPhoneFailedEvent);
                        Context currentContext = ActivityTaskManager.getInstance().getCurrentContext();
                        ToastUtil.postShortToast("一键绑定失败，请尝试手机验证码绑定");
                        UserInfoNavigator.openBindPhone(currentContext, mode);
                    } else if (errCode == -1) {
                        // Network failure (-1) only shows a toast and stays on the current screen,
                        // with no fallback page.
                        UmengEventReporter.getInstance().reportCallContent("loginstatus-failed", errCode + "", UmengEventReporter.oneKeyLoginVerifyPhoneFailedEvent);

                        ToastUtil.postShortToast("网络连接失败，请重试");
                    } else {
                        UmengEventReporter.getInstance().reportCallContent("loginstatus-failed", errCode + "", UmengEventReporter.oneKeyLoginVerifyPhoneFailedEvent);

                        ToastUtil.postShortToast(errMsg);
                    }
                }

                // Success requires non-null data with a non-empty encrypted phone. The login event
                // is posted and the login mode is set before the phone is decrypted and stored in
                // both the cache and the session. A ValueBox with the plain phone is then posted.
                public void handleBindInfo(BindInfo data) {
                    quitAuthPage();
                    if (data != null && !StringUtils.isEmpty(data.phone)) {
                        UmengEventReporter.getInstance().reportCallContent("loginstatus-success", "", UmengEventReporter.oneKeyLoginVerifyPhoneSuccessEvent);
                        EventBus.getDefault().post(new LoginStateEvent("login"));
                        LogUtil.d("userservice", "OneKeyBindInfo" + data.loginmode);
                        UserSession2.setLoginMode(data.loginmode);
                        Context currentContext = ActivityTaskManager.getInstance().getCurrentContext();
                        String phone = CryptoUtils.decrypt(data.phone, MiChatApplication.sessionToken, PackageConfig.cryptoKey);
                        UserSession2.setPhoneCache(phone);
                        UserSession2.setPhone(phone);
                        EventBus.getDefault().post(new ValueBox(phone));
                        ToastUtil.postShortToast("手机号绑定成功");
                        // When is_setinfo is "1", the new-user page opens with all-empty
                        // credentials. This relies on is_setinfo being non-null whenever the phone
                        // is present.
                        if (data.is_setinfo.equals("1")) {
                            saveNewUser(currentContext, "", "", "", "");
                        }
                    } else {
                        // Any missing data or phone clears oneKeyFlagBackup. The user is then
                        // routed to the manual bind page.
                        UmengEventReporter.getInstance().reportCallContent("loginstatus-failed", "data=null or data.phone=null", UmengEventReporter.oneKeyLoginVerifyPhoneFailedEvent);
                        MiChatApplication.oneKeyFlagBackup = false;
                        ToastUtil.postShortToast("一键绑定失败，请尝试手机验证码绑定");
                        UserInfoNavigator.openBindPhone(ActivityTaskManager.getInstance().getCurrentContext(), mode);
                    }
                }
            });

        } else if (code == 1011) {//用户取消
            // A cancel neither closes the auth page nor navigates. It is only logged and reported.
            LogUtil.d("OneKeyLogin", "用户取消绑定");
            UmengEventReporter.getInstance().reportCallContent("loginstatus-catch", code + "", UmengEventReporter.oneKeyLoginStatusEvent);
        } else {
            UmengEventReporter.getInstance().reportCallContent("loginstatus-catch", code + "", UmengEventReporter.oneKeyLoginStatusEvent);
            quitAuthPage();
            ToastUtil.postShortToast("一键绑定失败，请尝试手机验证码绑定");

            UserInfoNavigator.openBindPhone(ActivityTaskManager.getInstance().getCurrentContext(), mode);
        }
    }


    /**
     * Wraps the four values plus an empty fifth field into NewUserInfo and opens the new-user
     * page. The only caller passes four empty strings.
     */
    private void saveNewUser(Context context, String userid, String usersig, String pwd, String usernum) {
        UserInfoNavigator.openNewUser(context, new NewUserInfo(userid, usersig, pwd, usernum, ""));
    }

    /**
     * 一键登录
     */
    public void startOneKeyLogin(final Context context, final String mode, final String phone) {
        // The phone goes into the layout and is passed again to the fallback login page, so the
        // manual page can start with the same number.
        AuthUiConfig authUiConfig = LoginLayouts.buildOneKeyLoginWithClose(MiChatApplication.getInstance(), mode, phone);
        OneKeyAuthManager.getInstance().setAuthUiConfig(authUiConfig);
        ResultCallback5 resultCallback = new ResultCallback5() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                if (code != 1000) {
                    UserInfoNavigator.openLoginPage(context, mode, phone);
                }
            }
        };

        // The error callback carries the token. Only code 1000 leads to the server request, and
        // only that case shows the loading dialog that onOneKeyLoginResult later dismisses.
        ErrorCallback2 errorCallback = new ErrorCallback2() {
            @Override
            public void onError(int code, String message) {
                try {
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                    Gson gson = new Gson();
                    OneKeyBindInfo2 bindInfo = gson.fromJson(message, OneKeyBindInfo2.class);
                    message = gson.toJson(bindInfo);
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message2=" + message);
                    // The loading dialog is shown only before a server login request. Every server
                    // path dismisses it.
                    if (code == 1000) {
                        LoadingDialog.showLoading(context, "登录中");
                    }
                    onOneKeyLoginResult(code, message, context, mode, phone);
                } catch (Exception e) {
                    LogUtil.d("OneKeyLogin", "error=" + e.getMessage());
                }

            }
        };
        OneKeyAuthManager.getInstance().requestAuth(false, resultCallback, errorCallback);
    }

    /**
     * On 1000, a 12-character random key is stored as the session's local key before the request
     * and sent in the login parameters. saveLoginInfo later replaces it with the server password.
     */
    public void onOneKeyLoginResult(int code, String message, final Context context, final String mode, final String phone) {
        if (code == 1000) {//一键登录返回成功
            String tempKey = StringUtils.randomString(12);
            UserSession2.setLocalKey(tempKey);
            // The first argument "2" and the parameters from LoginRequestFactory select the
            // one-key variant of registration. The raw token message is the last parameter.
            new AccountApi().registerUser("2", LoginRequestFactory.buildOneKeyLoginParams(phone, mode, tempKey, "", message), new DataCallback<PersonalInfo>() {
                @Override
                public void onSuccess(PersonalInfo data) {
                    handlePersonalInfo(data);
                }

                public void handlePersonalInfo(PersonalInfo data) {
                    // The loading dialog is dismissed before branching, so it closes on both null
                    // and non-null data.
                    LoadingDialog.dismissLoading();
                    if (data != null) {
                        saveLoginInfo(context, data);
                    } else {
                        ToastUtil.postShortToast("一键登录失败，请用验证码登录重试");
                        UserInfoNavigator.openLoginPage(context, mode, phone);
                        quitAuthPage();
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    LoadingDialog.dismissLoading();
                    // Codes -1 and -803 behave the same: toast, open the manual login page, close
                    // auth. Any other code shows the server message and only closes the auth page.
                    if (errCode == -1) {
                        ToastUtil.postShortToast("一键登录失败，请用验证码登录重试");
                        UserInfoNavigator.openLoginPage(context, mode, phone);
                        quitAuthPage();
                    } else if (errCode == -803) {
                        ToastUtil.postShortToast("一键登录失败，请用验证码登录重试");
                        UserInfoNavigator.openLoginPage(context, mode, phone);
                        quitAuthPage();
                    } else {
                        ToastUtil.postShortToast(errMsg);
                        quitAuthPage();
                    }
                }
            });
        } else if (code == 1011) {//用户取消
            // Cancel performs no navigation and leaves the auth page as it is. Non-1000 codes
            // never showed the loading dialog, so there is nothing to dismiss.
            LogUtil.d("OneKeyLogin", "用户取消登录");
        } else {
            UserInfoNavigator.openLoginPage(context, mode, phone);
        }
    }

    /**
     * Order matters here. toIv runs with the user id first. The phone is decrypted and stored only
     * when present. Credentials are written next, with the local key overwritten by pwd. The
     * session is then saved and committed before preferences are written, the chat account is
     * bound, and home opens.
     */
    private void saveLoginInfo(Context context, PersonalInfo data) {
        CipherHelper.getInstance().toIv(context, data.userid);
        if (!StringUtils.isEmpty(data.phone)) {
            String phone = CryptoUtils.decrypt(data.phone, MiChatApplication.sessionToken, PackageConfig.cryptoKey);
            UserSession2.setPhone(phone);
            UserSession2.setPhoneCache(phone);
        }
        UserSession2.setUserid(data.userid);
        UserSession2.setPassword(data.pwd);
        UserSession2.setUsersig(data.usersig);
        UserSession2.setSex(data.sex);
        UserSession2.setUsernum(data.usernum);
        UserSession2.setLocalKey(data.pwd);
        UserSession2.saveSession();
        UserSession2.commitSession();
        // The server's umappkey is persisted under the system-settings store, and SettingParam is
        // set to true before navigating.
        new PreferenceStore(PreferenceStore.sysSettingKey).saveString("umappkey", data.umappkey);
        ChatManager.getInstance().bindAccount();
        PreferenceStore.saveBoolean("SettingParam", true);
        UserInfoNavigator.openHome(context, "first");
        // The auth page closes last, after home has been opened.
        quitAuthPage();

    }

    /**
     * 通过 ticket 登录
     */
    public void loginByTicket(final Context context, String ticket) {
        // Uses the same temporary-key scheme as onOneKeyLoginResult. The key is set in the session
        // before the ticket request goes out.
        final String tempKey = StringUtils.randomString(12);
        UserSession2.setLocalKey(tempKey);
        LoginRequestFactory.requestLoginByTicket(ticket, tempKey, "", new ResultCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo data) {
                handlePersonalInfo(data);
            }

            public void handlePersonalInfo(PersonalInfo data) {
                // This path calls dismissLoading on both outcomes even though the method does not
                // show the dialog itself. Null data does nothing else and shows no message.
                LoadingDialog.dismissLoading();
                if (data != null) {
                    saveLoginInfo(context, data);
                }
            }

            @Override
            public void onError(String url, int errCode, String errMsg) {
                LoadingDialog.dismissLoading();
                // Network failure (-1) gets a fixed message. Every other code shows the server's
                // errMsg.
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查后重试");
                } else {
                    ToastUtil.postShortToast(errMsg);
                }
            }
        });
    }

    /**
     * 一键换绑
     */
    public void bindPhoneByMode(final Context context, final String mode) {
        LoginLayouts.buildBindPhoneDialog(MiChatApplication.getInstance());
        AuthUiConfig authUiConfig;
        // Mode "dialog" selects the find-account layout and any other value the bind-phone layout.
        // mode must be non-null because equals is called on it.
        if (mode.equals("dialog")) {
            authUiConfig = LoginLayouts.buildFindAccountDialog(MiChatApplication.getInstance());
        } else {
            authUiConfig = LoginLayouts.buildBindPhoneDialog(MiChatApplication.getInstance());
        }
        OneKeyAuthManager.getInstance().setAuthUiConfig(authUiConfig);
        ResultCallback5 resultCallback = new ResultCallback5() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                // Any result code other than 1000 opens the new-phone page in "new" mode, whatever
                // mode was passed in.
                if (code != 1000) {
                    UserInfoNavigator.openNewPhone(context, "new");
                }
            }
        };

        ErrorCallback2 errorCallback = new ErrorCallback2() {
            @Override
            public void onError(int code, String message) {
                try {
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                    Gson gson = new Gson();
                    OneKeyBindInfo2 bindInfo = gson.fromJson(message, OneKeyBindInfo2.class);
                    message = gson.toJson(bindInfo);
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message2=" + message);
                    // After the same Gson normalization, the token goes to onPhoneBindResult
                    // instead of onOneKeyBindResult. Unlike the first binding flow, this reports
                    // no analytics and posts no login event.
                    onPhoneBindResult(code, message, context, mode);
                } catch (Exception e) {
                    LogUtil.d("OneKeyLogin", "error=" + e.getMessage());
                }

            }
        };
        OneKeyAuthManager.getInstance().requestAuth(false, resultCallback, errorCallback);
    }

    /**
     * On success, only the decrypted phone is stored and broadcast as a ValueBox. The login mode
     * is not set and there is no new-user check.
     */
    public void onPhoneBindResult(int code, String message, final Context context, final String mode) {
        if (code == 1000) {
            new AccountApi().fetchLoginInfoByOneKey(message, new DataCallback<BindInfo>() {
                @Override
                public void onSuccess(BindInfo data) {
                    handleBindInfo(data);
                }

                public void handleBindInfo(BindInfo data) {
                    quitAuthPage();
                    // Failure here also clears oneKeyFlagBackup. The fallback uses the captured
                    // context, not the current activity.
                    if (data != null && !StringUtils.isEmpty(data.phone)) {
                        String phone = CryptoUtils.decrypt(data.phone, MiChatApplication.sessionToken, PackageConfig.cryptoKey);
                        ToastUtil.postShortToast("绑定成功");
                        UserSession2.setPhone(phone);
                        UserSession2.setPhoneCache(phone);
                        EventBus.getDefault().post(new ValueBox(phone));
                    } else {
                        MiChatApplication.oneKeyFlagBackup = false;
                        ToastUtil.postShortToast("一键绑定失败，请尝试手机验证码绑定");
                        UserInfoNavigator.openNewPhone(context, "new");
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    quitAuthPage();
                    // For -6, a confirm dialog on the current activity offers to open the in-app
                    // find-account URL. Only the cancel button dismisses the dialog explicitly.
                    if (errCode == -6) {
                        final Context currentContext = ActivityTaskManager.getInstance().getCurrentContext();
                        final ConfirmDialog2 dialog = new ConfirmDialog2(currentContext).builder();
                        dialog.setTitle("提示");
                        dialog.setMessage("该手机已经绑定其他账号，您可以通过找回重新登录账号或者更换其他手机账号绑定！");
                        dialog.setPositiveButton("找回账号", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UrlHandler.handleUrl("in://findaccount", currentContext);
                            }
                        });
                        dialog.setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else if (errCode == -803) {
                        ToastUtil.postShortToast("一键绑定失败，请尝试手机验证码绑定");
                        UserInfoNavigator.openNewPhone(context, "new");
                    } else if (errCode == -1) {
                        ToastUtil.postShortToast("网络连接失败，请重试");
                    } else {
                        ToastUtil.postShortToast(errMsg);
                    }
                }
            });
        } else if (code == 1011) {//用户取消
            LogUtil.d("OneKeyLogin", "用户取消绑定");
        } else {
            // Codes other than 1000 and 1011 toast and open the new-phone page before closing
            // auth.
            ToastUtil.postShortToast("一键绑定失败，请尝试手机验证码绑定");
            UserInfoNavigator.openNewPhone(context, "new");
            quitAuthPage();
        }
    }

    /**
     * 三网一键找回
     */
    public void startOneKeyFindAccount(final Context context) {
        // The recovery flow falls back to the recover-phone page on result codes other than 1000.
        // Its token is handled by onFindAccountResult.
        AuthUiConfig authUiConfig = LoginLayouts.buildRecoverPhoneDialog(MiChatApplication.getInstance());
        OneKeyAuthManager.getInstance().setAuthUiConfig(authUiConfig);
        ResultCallback5 resultCallback = new ResultCallback5() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                if (code != 1000) {
                    UserInfoNavigator.openRecoverPhone(context);
                }
            }
        };

        ErrorCallback2 errorCallback = new ErrorCallback2() {
            @Override
            public void onError(int code, String message) {
                try {
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                    Gson gson = new Gson();
                    OneKeyBindInfo2 bindInfo = gson.fromJson(message, OneKeyBindInfo2.class);
                    message = gson.toJson(bindInfo);
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message2=" + message);
                    onFindAccountResult(code, message, context);
                } catch (Exception e) {
                    LogUtil.d("OneKeyLogin", "error=" + e.getMessage());
                }
            }
        };
        OneKeyAuthManager.getInstance().requestAuth(false, resultCallback, errorCallback);
    }

    /**
     * The token goes to fetchUserInfoByOneKeyOnly, not to the find-account request. Non-empty data
     * is checked by handleVerifyResult.
     */
    public void onOneKeyVerifyResult(int code, String message, final Context context) {
        if (code == 1000) {//授权成功
            new AccountApi().fetchUserInfoByOneKeyOnly(message, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!StringUtils.isEmpty(data)) {
                        handleVerifyResult(data);
                    } else {
                        ToastUtil.postShortToast("验证失败，请确认绑定QQ或者微信是否一致");
                    }
                    // The auth page closes after onSuccess whether verification passed or not. On
                    // a match, handleVerifyResult has already closed it once.
                    quitAuthPage();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    quitAuthPage();
                    if (errCode == -1) {
                        ToastUtil.postShortToast("网络链接失败，请检查网络重试");
                    } else if (errCode == -900) {
                        // Code -900 shows the server message in a confirm dialog rather than only
                        // as a toast.
                        showKnowDialog(errMsg, "提示");
                    } else {
                        ToastUtil.postShortToast(errMsg);
                    }
                }
            });
        } else if (code == 1011) {//用户取消
            LogUtil.d("OneKeyLogin", "用户取消找回");
        } else {
            ToastUtil.postShortToast("一键验证失败，请尝试手机验证码找回");
            quitAuthPage();
        }
    }

    /**
     * Passes the raw server string, still encrypted, to FindAccountHelper tagged "phone". The auth
     * page is closed after either outcome of onSuccess.
     */
    public void onFindAccountResult(int code, String message, final Context context) {
        if (code == 1000) {//授权成功
            new AccountApi().fetchUserInfoByOneKey(message, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (!StringUtils.isEmpty(data)) {
                        FindAccountHelper.getInstance().handlePhoneResult("phone", data, context);
                    } else {
                        ToastUtil.postShortToast("找回失败，请重试");
                    }
                    quitAuthPage();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    quitAuthPage();
                    if (errCode == -1) {
                        ToastUtil.postShortToast("网络链接失败，请检查网络重试");
                    } else if (errCode == -900) {
                        showKnowDialog(errMsg, "提示");
                    } else {
                        ToastUtil.postShortToast(errMsg);
                    }
                }
            });
        } else if (code == 1011) {//用户取消
            LogUtil.d("OneKeyLogin", "用户取消找回");
        } else {
            ToastUtil.postShortToast("一键找回失败，请尝试手机验证码找回");
            quitAuthPage();
        }
    }

    /**
     * Built on the activity ActivityTaskManager reports as current, so it does not depend on the
     * flow's captured context. The content appears both in the dialog and as a toast.
     */
    public void showKnowDialog(String content, String title) {
        Context currentContext = ActivityTaskManager.getInstance().getCurrentContext();
        ConfirmDialog2 dialog = new ConfirmDialog2(currentContext).builder();
        dialog.setTitle(title);
        dialog.setMessage(content);
        dialog.setPositiveButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
        ToastUtil.postShortToast(content);
    }


    /**
     * 一键验证
     */
    public void startOneKeyVerify(final Context context) {
        // The result callback here only logs, so a failed open gives no fallback page, unlike the
        // other flows.
        AuthUiConfig authUiConfig = LoginLayouts.buildOneKeyLoginWithButton(MiChatApplication.getInstance());
        OneKeyAuthManager.getInstance().setAuthUiConfig(authUiConfig);
        ResultCallback5 resultCallback = new ResultCallback5() {
            @Override
            public void onResult(int code, String message) {
                LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
            }
        };

        ErrorCallback2 errorCallback = new ErrorCallback2() {
            @Override
            public void onError(int code, String message) {
                try {
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message=" + message);
                    Gson gson = new Gson();
                    OneKeyBindInfo2 bindInfo = gson.fromJson(message, OneKeyBindInfo2.class);
                    message = gson.toJson(bindInfo);
                    LogUtil.d("OneKeyLogin", "code=" + code + "----message2=" + message);
                    onOneKeyVerifyResult(code, message, context);
                } catch (Exception e) {
                    LogUtil.d("OneKeyLogin", "error=" + e.getMessage());
                }

            }
        };
        OneKeyAuthManager.getInstance().requestAuth(false, resultCallback, errorCallback);
    }

    /**
     * 校验解密后的账号信息，与当前用户一致时更新本地密码
     */
    public void handleVerifyResult(String data) {
        // Both keys default to empty, so a missing key fails the check. For example, decrypted
        // {"userid":"42","password":"p"} with session user "42" sets password and local key to
        // "p". Text that is not JSON reaches the catch.
        String decrypt = CryptoUtils.decrypt(data, MiChatApplication.sessionToken, PackageConfig.cryptoKey);
        try {
            String userid = "";
            String password = "";
            JSONObject object = new JSONObject(decrypt);
            if (object.has("userid")) {
                userid = object.getString("userid");
            }
            if (object.has("password")) {
                password = object.getString("password");
            }
            // The id must match the session's current user id, so recovered credentials for
            // another account are not written.
            if (!StringUtils.isEmpty(userid) && !StringUtils.isEmpty(password) && userid.equals(UserSession2.getUserid())) {
                UserSession2.setPassword(password);
                UserSession2.setLocalKey(password);
                quitAuthPage();
                ToastUtil.postShortToast("验证成功");
            } else {
                ToastUtil.postShortToast("验证失败，请联系小秘书处理");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.postShortToast("验证失败，请联系小秘书处理");
        }
    }

}
