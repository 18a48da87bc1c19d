/*
 * Recovers an account by phone number in two steps that share one CodeRequest. requestCode checks
 * the typed number and lets CodeRequest send the code request and run the resend countdown;
 * CodeRequest keeps in sentTo the number the code went to. commit then takes the typed code
 * together with sentTo, encrypts the number and looks the account up through lookUpAccount. On
 * success it decrypts and parses the answer and passes its fields to
 * FindAccountHelper.restoreAccount. commitText and lookUpAccount are protected hooks for the
 * button text and the lookup, and onDestroy stops any running countdown.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.entity.FindAccountInfoBean;

import unnamed.AccountApi;
import unnamed.AccountInfo;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import unnamed.DeviceUtils;
import unnamed.FindAccountHelper;
import unnamed.LoadingDialog;
import unnamed.PackageConfig;
import unnamed.StringUtils;
import unnamed.ToastUtil;

/**
 * Finds the account bound to a phone number (UserInfoNavigator.openFindAccountByPhone / openRecoverPhone). The code is asked from the app's own server (phone, zone and device id sent encrypted, as
 * the register page does), then AccountApi.fetchUserInfoByCodeOnly sends zone, the encrypted
 * number and the code; the account it answers (encrypted FindAccountInfoBean) is offered to switch
 * to through FindAccountHelper. The zone comes from CountryCodeActivity (request 86, result 87).
 */
public class PhoneFindAccountActivity extends MichatBaseActivity {

    /**
     * Request code for the country picker; its answer is accepted only with
     * CountryCodeActivity.RESULT_COUNTRY.
     */
    private static final int REQUEST_COUNTRY = 86;

    public ImageView ivStatusbg;
    public LinearLayout llAllcontent;
    public EditText etPhone;
    public EditText etAuthcode;
    public TextView tvGetauthcode;
    public LinearLayout llContent;
    public TextView rbCommit;
    public ImageView ivAuthcodestatus;
    public TextView tvAuthcodestatus;
    public LinearLayout llAuthcodestatus;
    public TextView tvVoiceverifycode;
    public ImageView ivClose;
    public TextView tvCountrycode;
    public ImageView tvRight;
    public ImageView ivClean;

    /**
     * Shown at start and sent with both the code request and the lookup; it is replaced only by a
     * non-empty code from the picker.
     */
    private String areaCode = "+86";
    /**
     * One per activity, so the countdown and sentTo last across clicks until the page is
     * destroyed.
     */
    private final CodeRequest codes = new CodeRequest();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCountrycode.setText(areaCode);
        tvGetauthcode.setText("获取验证码");
        // The button text comes from the overridable hook rather than a fixed string.
        rbCommit.setText(commitText());
        // The sent-to status row stays hidden until a code has gone out, and this class never
        // shows the voice-code view.
        llAuthcodestatus.setVisibility(View.GONE);
        tvVoiceverifycode.setVisibility(View.GONE);
        tvGetauthcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        rbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_find_account;
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks before the activity is torn down, so none run against
        // its button afterwards.
        codes.stop();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_countrycode:
            case R.id.tv_right:
                // Both the code label and the arrow next to it open the same picker.
                startActivityForResult(new Intent(this, CountryCodeActivity.class), REQUEST_COUNTRY);
                break;
            case R.id.iv_clean:
                etPhone.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another result code or a missing intent leaves the current area code.
        if (requestCode == REQUEST_COUNTRY && resultCode == CountryCodeActivity.RESULT_COUNTRY && data != null) {
            CityModel city = data.getParcelableExtra("citymodel");
            // A city without an area code is ignored rather than blanking the zone.
            if (city != null && !StringUtils.isEmpty(city.getAreaCode())) {
                areaCode = city.getAreaCode();
                tvCountrycode.setText(areaCode);
            }
        }
    }

    private void requestCode() {
        final String phone = etPhone.getText().toString().trim();
        // Only emptiness is checked here; the number's format is left to the server.
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortToastCenter(this, "请输入手机号码");
            return;
        }
        // llAuthcodestatus is made visible and tvAuthcodestatus receives the sent-to text once the
        // code is out.
        codes.request(tvGetauthcode, phone, areaCode, llAuthcodestatus, tvAuthcodestatus);
    }

    private void commit() {
        String code = etAuthcode.getText().toString().trim();
        // Uses the number the code went to, not the field's current text, so editing the number
        // after asking still looks up the number that received the code; it is "" until a request
        // has succeeded.
        String requestedPhone = codes.sentTo;
        if (StringUtils.isEmpty(requestedPhone)) {
            ToastUtil.showShortToastCenter(this, "请先获取验证码");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showShortToastCenter(this, "请输入验证码");
            return;
        }
        String username = CryptoUtils.encrypt(requestedPhone, MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        if (StringUtils.isEmpty(username)) {
            username = requestedPhone;
        }
        // Both callback paths dismiss this dialog before doing anything else.
        LoadingDialog.showLoading(this, "查询中...");
        DataCallback<String> callback = new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissLoading();
                FindAccountInfoBean bean = null;
                // Empty data leaves bean null, and Gson returns null for null input, so either
                // case ends in the parse-failure toast.
                if (!StringUtils.isEmpty(data)) {
                    String json = CryptoUtils.decrypt(data, MiChatApplication.sessionToken, PackageConfig.cryptoParam);
                    bean = new Gson().fromJson(json, FindAccountInfoBean.class);
                }
                if (bean == null) {
                    ToastUtil.postShortToast("账号解析失败,请重试");
                    return;
                }
                // Every account field from the answer is forwarded to restoreAccount in this
                // order, which decides whether to switch to that account.
                FindAccountHelper.getInstance().restoreAccount(PhoneFindAccountActivity.this, bean.getNickname(), bean.getHeadpho(),
                        bean.getUserid(), bean.getUsersig(), bean.getPassword(), bean.getAge(), bean.getSex(), bean.getUsername());
            }

            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                // Code -1 gets a fixed network text; other codes show the server message.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        };
        lookUpAccount(areaCode, username, code, callback);
    }

    /**
     * Button label for this page; a page that extends this one can return its own.
     */
    protected String commitText() {
        return "找回账号";
    }

    /** Asks the server for the account bound to the phone; the verify page asks with the own user id instead. */
    protected void lookUpAccount(String areaCode, String username, String code, DataCallback<String> callback) {
        // A new AccountApi is created for each lookup.
        new AccountApi().fetchUserInfoByCodeOnly(areaCode, username, code, callback);
    }

    /**
     * The get-code button of the phone pages (this one, ForgetUserLoginActivity, ChangeBindPhoneActivity):
     * asks the app's own server for a code (phone, zone and device id sent encrypted, as the register
     * page does), says where it went and counts down on the button until a code may be asked again.
     */
    static class CodeRequest implements Runnable {
        /**
         * Bound to the main looper, so run always changes the button on the UI thread, whatever
         * thread the request callback uses.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * The view passed to the last request; run and the failure path change only this one.
         */
        private TextView button;
        /**
         * Seconds left before a new code may be asked; set to 60 when a code is sent.
         */
        private int countdownSeconds;
        /** The number the last code went to; "" before one was sent. */
        String sentTo = "";

        /** Once the code is sent, status (if any) is shown and hint says where it went. */
        void request(TextView getCode, final String phone, final String areaCode, final View status, final TextView hint) {
            // Phone, area code and device udid are put into JSON and then encrypted; if that
            // yields nothing, the method returns before disabling the button, so it stays
            // clickable.
            String userInfo = CryptoUtils.encrypt(new Gson().toJson(new AccountInfo(phone, areaCode, DeviceUtils.getDeviceUdid()), AccountInfo.class),
                    MiChatApplication.sessionToken, PackageConfig.cryptoParam);
            if (StringUtils.isEmpty(userInfo)) {
                return;
            }
            button = getCode;
            // Disabled while the request runs so it can't be sent twice; it is re-enabled on
            // failure or when the countdown ends.
            button.setEnabled(false);
            new AccountApi().fetchUserInfo(userInfo, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // sentTo changes only on success, so a failed request keeps the number from
                    // any earlier success.
                    sentTo = phone;
                    if (status != null) {
                        status.setVisibility(View.VISIBLE);
                    }
                    hint.setText("验证码已通过短信发送至" + areaCode + " " + phone);
                    // The immediate post runs the first tick at once, showing "59秒后重发"; ticks
                    // follow every second until the count reaches 0 about 59 seconds later.
                    countdownSeconds = 60;
                    handler.post(CodeRequest.this);
                }

                @Override
                public void onFail(int code, String message) {
                    // After a failure the button is usable again right away and no countdown
                    // starts.
                    button.setEnabled(true);
                    ToastUtil.postShortToast(code == -1 ? "网络失败，请稍后再试" : message);
                }
            });
        }

        @Override
        public void run() {
            // Decrements before testing, so starting at 60 shows 59, 58 and so on down to 1, and
            // the tick that reaches 0 restores the button.
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                button.setText("重新获取");
                button.setEnabled(true);
            } else {
                button.setText(countdownSeconds + "秒后重发");
                // Each tick schedules the next one; the chain stops at zero or when stop removes
                // it.
                handler.postDelayed(this, 1000);
            }
        }

        void stop() {
            // Removes only pending ticks, so the button keeps whatever text and enabled state it
            // had at that moment.
            handler.removeCallbacks(this);
        }
    }
}
