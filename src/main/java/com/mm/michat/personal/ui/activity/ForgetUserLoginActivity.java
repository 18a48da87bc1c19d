/*
 * Resets the password in two server steps that must run in order. commit first has
 * AccountApi.verifyPhoneCode check the typed code against the number in codes.sentTo. Only that
 * success calls savePassword, which sends the new password. codes, a
 * PhoneFindAccountActivity.CodeRequest, handles asking for the code, and onActivityResult swaps
 * areaCode when CountryCodeActivity returns a country. The loading dialog shown in commit stays up
 * across both requests until one of them ends.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.CityModel;

import unnamed.AccountApi;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import unnamed.LoadingDialog;
import unnamed.PackageConfig;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * Forgotten login password (UserInfoNavigator.openForgetPassword, extra "phone"): the phone number
 * gets a code from the app's own server (as the register page asks for one), the code is checked
 * (AccountApi.verifyPhoneCode) and the new password is then saved as the profile field "pwd" (the
 * server sets it on the account holding the checked number), kept as the session password when that
 * number is the signed-in account's.
 */
public class ForgetUserLoginActivity extends MichatBaseActivity {

    /**
     * Request code for CountryCodeActivity; onActivityResult accepts a country only when this code
     * comes back with CountryCodeActivity.RESULT_COUNTRY and non-null data.
     */
    private static final int REQUEST_COUNTRY = 86;
    private static final int MIN_LENGTH = 6;

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public RelativeLayout rlTitlebar;
    public TextView tvCommit;
    public RelativeLayout rlPhone;
    public TextView tvCountrycode;
    public EditText etPhone;
    public ImageView ivCleanphone;
    public TextView tvPhonenumhint;
    public EditText etAuthcode;
    public TextView tvGetauthcode;
    public EditText etNewpwd;
    public TextInputLayout textInputLayoutName;
    public LinearLayout llSetpager;

    /**
     * Starts as "+86" and changes only when the chosen CityModel carries a non-empty area code, so
     * an empty pick keeps the previous one.
     */
    private String areaCode = "+86";
    /**
     * Its sentTo is the number commit and savePassword work with, not the text now in etPhone, so
     * editing the field after asking for a code does not change which number is checked.
     */
    private final PhoneFindAccountActivity.CodeRequest codes = new PhoneFindAccountActivity.CodeRequest();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCentertitle.setText("忘记密码");
        tvCommit.setText("完成");
        tvGetauthcode.setText("获取验证码");
        tvCountrycode.setText(areaCode);
        String phone = getIntent().getStringExtra("phone");
        if (!StringUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // One listener serves all five clickable views, and onViewClicked tells them apart by id.
        for (View v : new View[]{ivTopback, tvCommit, tvCountrycode, ivCleanphone, tvGetauthcode}) {
            v.setOnClickListener(click);
        }
    }

    private void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_topback) {
            finish();
        } else if (id == R.id.tv_countrycode) {
            startActivityForResult(new Intent(this, CountryCodeActivity.class), REQUEST_COUNTRY);
        } else if (id == R.id.iv_cleanphone) {
            etPhone.setText("");
        } else if (id == R.id.tv_getauthcode) {
            requestCode();
        } else if (id == R.id.tv_commit) {
            commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == CountryCodeActivity.RESULT_COUNTRY && data != null) {
            CityModel city = data.getParcelableExtra("citymodel");
            if (city != null && !StringUtils.isEmpty(city.getAreaCode())) {
                areaCode = city.getAreaCode();
                tvCountrycode.setText(areaCode);
            }
        }
    }

    private void requestCode() {
        // Trimmed, so a field holding only blanks counts as empty and gets the prompt instead of a
        // request.
        final String phone = etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortToastCenter(this, "请输入手机号码");
            return;
        }
        codes.request(tvGetauthcode, phone, areaCode, null, tvPhonenumhint);
    }

    private void commit() {
        String code = etAuthcode.getText().toString().trim();
        final String password = etNewpwd.getText().toString().trim();
        // Checked first: an empty sentTo is treated as no code having been asked for yet, so
        // commit stops before any request.
        String requestedPhone = codes.sentTo;
        if (StringUtils.isEmpty(requestedPhone)) {
            ToastUtil.showShortToastCenter(this, "请先获取验证码");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showShortToastCenter(this, "请输入验证码");
            return;
        }
        // The length is taken after trimming, so " 12345 " counts as 5 characters and is refused
        // with the six-character message.
        if (password.length() < MIN_LENGTH) {
            ToastUtil.showShortToastCenter(this, "密码不少于" + MIN_LENGTH + "位");
            return;
        }
        // The number is encrypted with the session token; if that gives an empty string, the plain
        // number is sent instead.
        String t = CryptoUtils.encrypt(requestedPhone, MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        if (StringUtils.isEmpty(t)) {
            t = requestedPhone;
        }
        // Shown here but dismissed only when verification fails or when savePassword's request
        // ends, so it covers both calls.
        LoadingDialog.showLoading(this, "提交中...");
        new AccountApi().verifyPhoneCode(code, t, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                savePassword(password);
            }

            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtil.postShortToast(message);
            }
        });
    }

    private void savePassword(final String password) {
        // Reached only from verifyPhoneCode's success, so the password is never sent for an
        // unchecked code.
        AccountApi.getInstance().updateFieldValue("pwd", password, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                LoadingDialog.dismissLoading();
                // the server resets the password of the account holding the number; the session's is the
                // signed-in account's, so it changes only when that number is its own
                if (codes.sentTo.equals(UserSession.getBindPhonenumber())) {
                    UserSession.setPassword(password);
                    UserSession.savePassword(password);
                }
                ToastUtil.postShortToast("密码重置成功");
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                // Code -1 gets a fixed network-failure text; any other code shows the server's
                // message.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so codes stops while the activity is still alive.
        codes.stop();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_user_login;
    }
}
