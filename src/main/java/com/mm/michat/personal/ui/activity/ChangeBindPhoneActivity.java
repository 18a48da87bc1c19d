/*
 * Two-step phone change that shares state across the steps. areaCode and phone are set in step one
 * and read again when the code is requested and when the number is bound. codes carries the code
 * request through the first send and any resends, and onDestroy stops it. Every tap goes through
 * one listener to onViewClicked, which dispatches by view id.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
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
 * Changes the bound phone number (BindPhoneStatusActivity "更换手机号"). Step one takes the new
 * number (zone from CountryCodeActivity) and asks the app's own server for a code (as the register
 * page does); step two takes the code and binds the number (AccountApi.bindPhoneNumber on the
 * server channel "3", mode "new" as the register pages bind), then stores it as the bound number.
 */
public class ChangeBindPhoneActivity extends MichatBaseActivity {

    /**
     * The country picker is started with this request code. onActivityResult accepts a result only
     * when it arrives with this code and CountryCodeActivity.RESULT_COUNTRY.
     */
    private static final int REQUEST_COUNTRY = 86;

    public TextView tvAuthcodehint;
    public TextView tvCountrycode;
    public ImageView tvRight;
    public TextView newphone;
    public EditText etPhone;
    public ImageView ivCleanphonenumber;
    public LinearLayout llContent;
    public TextView rbNext;
    public LinearLayout llFillinphonenumber;
    public TextView tvAuthhintcontent;
    public EditText etAuthcode;
    public ImageView ivCleanauthcode;
    public TextView tvGetauthcode;
    public ImageView ivAuthcodestatus;
    public TextView tvAuthcodestatus;
    public LinearLayout llAuthcodestatus;
    public TextView rbCommit;
    public LinearLayout llFillinauthcode;
    public TextView tvVoiceverifycode;

    /**
     * This starts as "+86" and changes only when the picker returns a non-empty area code.
     */
    private String areaCode = "+86";
    /**
     * Only rb_next sets this. The code request and the bind both use the number captured then, not
     * the live contents of etPhone.
     */
    private String phone = "";
    /**
     * A single instance serves the first request and every resend. onDestroy calls its stop before
     * the activity goes away.
     */
    private final PhoneFindAccountActivity.CodeRequest codes = new PhoneFindAccountActivity.CodeRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("更换手机号", R.color.TitleBarTextColorPrimary);
        newphone.setText("请输入新的手机号");
        tvCountrycode.setText(areaCode);
        rbNext.setText("下一步");
        rbCommit.setText("提交");
        tvGetauthcode.setText("获取验证码");
        // At the start only the number step is visible. The code step and its status row stay
        // hidden until rb_next succeeds.
        llFillinphonenumber.setVisibility(View.VISIBLE);
        llFillinauthcode.setVisibility(View.GONE);
        llAuthcodestatus.setVisibility(View.GONE);
        tvVoiceverifycode.setVisibility(View.GONE);
        // All seven views share this listener. A new clickable view needs an entry in the array
        // and a branch in onViewClicked.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        for (View v : new View[]{tvCountrycode, tvRight, ivCleanphonenumber, rbNext, ivCleanauthcode, tvGetauthcode, rbCommit}) {
            v.setOnClickListener(click);
        }
    }

    private void onViewClicked(View v) {
        int id = v.getId();
        // Both the zone text and the right-hand icon open the picker.
        if (id == R.id.tv_countrycode || id == R.id.tv_right) {
            startActivityForResult(new Intent(this, CountryCodeActivity.class), REQUEST_COUNTRY);
        } else if (id == R.id.iv_cleanphonenumber) {
            etPhone.setText("");
        } else if (id == R.id.iv_cleanauthcode) {
            etAuthcode.setText("");
        } else if (id == R.id.rb_next) {
            String number = etPhone.getText().toString().trim();
            // The only check is that the trimmed text is not empty. No format check is made.
            if (StringUtils.isEmpty(number)) {
                ToastUtil.showShortToastCenter(this, "请输入手机号码");
                return;
            }
            phone = number;
            llFillinphonenumber.setVisibility(View.GONE);
            llFillinauthcode.setVisibility(View.VISIBLE);
            // The hint shows zone and number separated by a space, for example "+86 13812345678".
            tvAuthhintcontent.setText("验证码将发送至 " + areaCode + " " + phone);
            requestCode();
        } else if (id == R.id.tv_getauthcode) {
            // A resend uses the stored phone and the current areaCode. A zone picked after step
            // one therefore changes the resend and the bind as well.
            requestCode();
        } else if (id == R.id.rb_commit) {
            commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press returns no matching result, so the current zone is kept.
        if (requestCode == REQUEST_COUNTRY && resultCode == CountryCodeActivity.RESULT_COUNTRY && data != null) {
            CityModel city = data.getParcelableExtra("citymodel");
            if (city != null && !StringUtils.isEmpty(city.getAreaCode())) {
                areaCode = city.getAreaCode();
                tvCountrycode.setText(areaCode);
            }
        }
    }

    private void requestCode() {
        codes.request(tvGetauthcode, phone, areaCode, llAuthcodestatus, tvAuthcodestatus);
    }

    private void commit() {
        String code = etAuthcode.getText().toString().trim();
        // Nothing is sent while the trimmed code is empty.
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showShortToastCenter(this, "请输入验证码");
            return;
        }
        String username = CryptoUtils.encrypt(phone, MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        if (StringUtils.isEmpty(username)) {
            username = phone;
        }
        // The loading dialog is closed in both callbacks, so a failure leaves the screen usable
        // for a retry.
        LoadingDialog.showLoading(this, "提交中...");
        // "3" and "new" are passed unchanged as the channel and mode.
        AccountApi.getInstance().bindPhoneNumber("3", "new", areaCode, username, code, new DataCallback<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent event) {
                LoadingDialog.dismissLoading();
                // The plain number is stored twice, as the phone and as the bound number, and then
                // the screen closes.
                UserSession.setPhone(phone);
                UserSession.saveBindPhonenumber(phone);
                ToastUtil.postShortToast("手机号更换成功");
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping codes first means its work ends before the base class destroy runs.
        codes.stop();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_bind_phone;
    }
}
