package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.AppUtils;
import unnamed.DataCallback;
import unnamed.LoginCallback;
import unnamed.LoginStateEvent;
import unnamed.QqLogin;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.WxLoginCallback;
import unnamed.WxLoginManager;

/**
 * Welcome page with the ways to sign in, under the tip it is opened with: quick sign-up of this device
 * (choose sex, then the server creates the account), or the QQ / WeChat sign-in as home starts them.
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

    private final LoginCallback qqAnswer = new LoginCallback() {
        @Override
        public void onLoginSuccess(String accessToken, String openId, Tencent tencent) {
            AccountApi.getInstance().loginByThirdParty("QQ", openId, accessToken, new DataCallback<VerifyPhonenumberEvent>() {
                @Override
                public void onSuccess(VerifyPhonenumberEvent data) {
                    UserSession.setLoginMode(data.getLoginmode());
                    EventBus.getDefault().post(new LoginStateEvent("login"));
                    finish();
                }

                @Override
                public void onFail(int errCode, String errorStr) {
                    ToastUtil.postShortToast(errorStr);
                }
            });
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
