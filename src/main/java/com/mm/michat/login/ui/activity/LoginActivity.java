package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.AppUtils;
import unnamed.CryptoKeys;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FindAccountHelper;
import unnamed.LoginCallback;
import unnamed.LoginStateEvent;
import unnamed.QqLogin;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.WxCodeEvent;
import unnamed.WxLoginCallback;
import unnamed.WxLoginManager;
import unnamed.WxOpenApi;

/**
 * Welcome page with the ways to sign in, under the tip it is opened with: quick sign-up of this device
 * (choose sex, then the server creates the account), or the QQ / WeChat sign-in as home starts and
 * finishes them (WeChat's code for the token, then the server's third-party login).
 */
public class LoginActivity extends MichatBaseActivity implements View.OnClickListener {

    public RelativeLayout activityLogin;
    public ImageView ivLoginbgtop;
    public ImageView ivLoginbgdown;
    public RelativeLayout rlQuicklogin;
    public TextView tvQuicklogin;
    public RelativeLayout rlQqlogin;
    public RelativeLayout rlWxlogin;
    private QqLogin qqLogin;
    private final WxOpenApi wxApi = new WxOpenApi();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        rlQuicklogin.setOnClickListener(this);
        rlQqlogin.setOnClickListener(this);
        rlWxlogin.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_logintip)).setText(getIntent().getStringExtra("tip"));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_quicklogin:
                Intent quick = new Intent(this, ChooseSexActivity.class);
                quick.putExtra("registerType", "new");
                startActivity(quick);
                finish();
                break;
            case R.id.rl_qqlogin:
                qqLogin = new QqLogin(this, appCheck, qqAnswer);
                break;
            case R.id.rl_wxlogin:
                WxLoginManager.getInstance().startLogin(this, view, appCheck);
                break;
            default:
                break;
        }
    }

    private final WxLoginCallback appCheck = new WxLoginCallback() {
        @Override
        public void onLoginResult(boolean success, String fromWhere) {
            boolean wx = fromWhere.equals("WX");
            if (!AppUtils.isAppInstalled(MiChatApplication.getInstance(), wx ? "com.tencent.mm" : "com.tencent.mobileqq")) {
                ToastUtil.postShortToast(wx ? "本机未安装微信应用" : "本机未安装QQ应用");
            }
        }
    };

    /** WeChat's answer to the sign-in this page's 微信 row started: its code buys the token, then the login. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxCode(WxCodeEvent event) {
        if (WxLoginManager.getInstance().getViewId() != rlWxlogin.getId()) {
            return;
        }
        wxApi.fetchWxToken(event.getCode(), new DataCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo data) {
                loginByThirdParty("WX", data.openid, data.accessToken);
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                showShortToast("微信绑定失败");
            }
        });
    }

    private void loginByThirdParty(String type, String openId, String accessToken) {
        AccountApi.getInstance().loginByThirdParty(type, openId, accessToken, new DataCallback<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent data) {
                UserSession.setLoginMode(data.getLoginmode());
                EventBus.getDefault().post(new LoginStateEvent("login"));
                finish();
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                if (errCode != -6) {
                    ToastUtil.postShortToast(errorStr);
                    return;
                }
                try { // the account is another's, sealed in user_list: offer it as home does
                    JSONObject json = new JSONObject(errorStr);
                    if (json.has("user_list")) {
                        FindAccountInfoBean bean = new Gson().fromJson(CryptoUtils.decrypt(json.getString("user_list"),
                                MiChatApplication.sessionToken, CryptoKeys.aesKey), FindAccountInfoBean.class);
                        if (bean != null) {
                            FindAccountHelper.getInstance().restoreAccount(LoginActivity.this, bean.getNickname(), bean.getHeadpho(),
                                    bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(), bean.getSex(), bean.getUsername());
                        } else {
                            ToastUtil.postShortToast("账号解析失败,请重试");
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    private final LoginCallback qqAnswer = new LoginCallback() {
        @Override
        public void onLoginSuccess(String accessToken, String openId, Tencent tencent) {
            loginByThirdParty("QQ", openId, accessToken);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101 && qqLogin != null) {
            qqLogin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
