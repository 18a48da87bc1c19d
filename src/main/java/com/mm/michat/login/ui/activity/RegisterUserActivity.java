package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;

import unnamed.AccountApi;
import unnamed.AccountInfo;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import unnamed.DeviceUtils;
import unnamed.PackageConfig;
import unnamed.UserSession;

/**
 * Phone sign-in with a code from the app's own server (channel "3"): enter the number, get the
 * code (60 s countdown, the server sends the SMS), enter it and submit; the server signs the
 * device's account in to that phone. The area code can be picked from the country list.
 */
public class RegisterUserActivity extends MichatBaseActivity implements View.OnClickListener {

    public ImageView ivStatusbg;
    public ImageView ivClose;
    public TextView tvCountrycode;
    public EditText etPhone;
    public ImageView ivClean;
    public EditText etAuthcode;
    public TextView tvGetauthcode;
    public TextView tvVoiceverifycode;
    public LinearLayout llAuthcodestatus;
    public TextView tvAuthcodestatus;
    public TextView tvCommit;

    protected String areaCode = "+86";
    protected int countdownSeconds;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final AccountApi accountApi = new AccountApi();

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                tvGetauthcode.setText("重新获取");
                tvGetauthcode.setEnabled(true);
            } else {
                tvGetauthcode.setText(countdownSeconds + "s");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registeruser;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        tvCountrycode.setText(areaCode);
        tvGetauthcode.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_skip:
                finish();
                break;
            case R.id.tv_countrycode:
                startActivityForResult(new Intent(this, CountryCodeActivity.class), 86);
                break;
            case R.id.iv_clean:
                etPhone.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showShortToast("请输入手机号");
            return;
        }
        if (view.getId() == R.id.tv_getauthcode) {
            requestCode(phone);
        } else if (view.getId() == R.id.tv_commit) {
            String code = etAuthcode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showShortToast("请输入验证码");
                return;
            }
            submit(phone, code);
        }
    }

    protected void requestCode(final String phone) {
        String info = CryptoUtils.encrypt(new Gson().toJson(new AccountInfo(phone, areaCode, DeviceUtils.getDeviceUdid()), AccountInfo.class),
                MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        tvGetauthcode.setEnabled(false);
        accountApi.fetchUserInfo(info, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                countdownSeconds = 60;
                handler.post(countdown);
                llAuthcodestatus.setVisibility(View.VISIBLE);
                tvAuthcodestatus.setText("验证码已通过短信发送至" + areaCode + " " + phone);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                tvGetauthcode.setEnabled(true);
                showShortToast(errno == -1 ? "网络失败，请稍后再试" : errmsg);
            }
        });
    }

    protected void submit(final String phone, String code) {
        String username = CryptoUtils.encrypt(phone, MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        if (TextUtils.isEmpty(username)) {
            username = phone;
        }
        showLoading("登录中...");
        accountApi.bindPhoneNumber("3", "new", areaCode, username, code, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading();
                VerifyPhonenumberEvent event = (VerifyPhonenumberEvent) data;
                UserSession.setLoginMode(event.getLoginmode());
                UserSession.setPhone(phone);
                UserSession.saveBindPhonenumber(phone);
                finish();
            }

            @Override
            public void onFail(int errno, String errmsg) {
                dismissLoading();
                showShortToast(errno == -1 ? "网络连接失败，请稍后重试" : errmsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 86 && resultCode == 87 && data != null) {
            CityModel city = data.getParcelableExtra("citymodel");
            if (city != null) {
                areaCode = city.getAreaCode();
                tvCountrycode.setText(areaCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }
}
