/*
 * Runs a phone-number sign-up and login screen that works by SMS or voice code, by password, or by
 * QQ/WX authorization. Text watchers on the phone, password and code fields set phoneValid,
 * passwordValid and authCodeValid, and these flags decide whether the get-code, commit and login
 * buttons have a click listener at all. A code request goes through sendVerificationCode, which
 * uses SMSSDK or the app's own server depending on verifyChannel; success on either path posts the
 * 60-second countdown runnable to mMainHandler. Commit calls verifySmsCode, and QQ/WX
 * authorization ends in loginWithThirdParty; each response either opens the complete-info screen,
 * finishes the activity or restores an existing account. EventBus delivers WX codes and login
 * events, and onDestroy undoes the SMSSDK and EventBus registrations and stops the countdown.
 */
package com.mm.michat.login.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.UserInterruptException;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.CityModel;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.ui.activity.CountryCodeActivity;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ValueBox;
import unnamed.LoginInfo;
import unnamed.AccountApi;
import unnamed.AppUtils;
import unnamed.CryptoUtils;
import unnamed.DeviceUtils;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.FindAccountHelper;
import unnamed.UmengEventReporter;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.AccountInfo;
import unnamed.LoginModeHolder;
import unnamed.UserSession;
import unnamed.WxCodeEvent;
import unnamed.WxOpenApi;
import unnamed.QqLogin;
import unnamed.LoginCallback;
import unnamed.WxLoginCallback;
import unnamed.WxLoginManager;
import unnamed.PackageConfig;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfirmDialog2;
import unnamed.Logger2;
import unnamed.OneKeyLoginManager2;
import unnamed.ActivityUtil;
import unnamed.DataCallback;
import unnamed.UserInfoNavigator;

public class RegisterUserActivity4 extends MichatBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.tv_titlecontent)
    public AppCompatTextView tvTitlecontent;
    @BindView(R.id.iv_titleimg)
    public ImageView ivTitleimg;
    @BindView(R.id.tv_countrycode)
    public AppCompatTextView tvCountrycode;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.iv_cleanphone)
    public ImageView ivClean;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.tv_getauthcode)
    public AppCompatTextView tvGetauthcode;
    @BindView(R.id.et_authcode)
    public EditText etAuthcode;
    @BindView(R.id.tv_getvoiceauthcode)
    public AppCompatTextView tvGetvoiceauthcode;
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;
    @BindView(R.id.ll_authwodbox)
    public LinearLayout llAuthwodbox;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.iv_clearpassword)
    public ImageView ivClearpassword;
    @BindView(R.id.ll_passwordbox)
    public LinearLayout llPasswordbox;
    @BindView(R.id.tv_login)
    public AppCompatTextView tvLogin;
    @BindView(R.id.cb_hidepassword)
    public CheckBox cbHidepassword;
    @BindView(R.id.tv_forgetpassword)
    public AppCompatTextView tvForgetpassword;
    @BindView(R.id.tv_switchauthwordmode)
    public AppCompatTextView tvSwitchauthwordmode;
    @BindView(R.id.rl_switchandforget)
    public RelativeLayout rlSwitchandforget;
    @BindView(R.id.tv_commit)
    public AppCompatTextView tvCommit;
    @BindView(R.id.layout_useagreement)
    public LinearLayout layoutUseagreement;
    @BindView(R.id.tv_useagreement)
    public AlxUrlTextView tvUseagreement;
    @BindView(R.id.cb_useragreement)
    public CheckBox cbUseragreement;
    @BindView(R.id.ll_qqandwx)
    public LinearLayout llQqandwx;
    @BindView(R.id.ll_qqwxtitle)
    public LinearLayout llQqwxtitle;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    String TAG = getClass().getSimpleName();
    /**
     * Holds the HTML agreement line that initView builds from the two URLs stored in preferences.
     */
    private String agreementText = "";
    private WxOpenApi wxApi = new WxOpenApi();
    private WxUserInfo wxUserInfo = new WxUserInfo();
    private QqUserInfo qqUserInfo = new QqUserInfo();
    String invite_num = "";
    private String sex = "1";//默认设置为1
    String wxOpenid;
    String wxAccessToken;
    private Animation shakeAnimation;
    private QqLogin qqLogin;
    GradientDrawable loginBackground;
    @BindView(R.id.iv_qqregister)
    public ImageView ivQqregister;
    @BindView(R.id.iv_wxregister)
    public ImageView ivWxregister;
    String qqOpenid;
    String qqAccessToken;
    @BindView(R.id.spacer_qqandwx)
    public Space spacerQqandwx;
    private String pendingPhoneKey = "";

    /**
     * Starts as a fresh CityModel, and initView copies its area code into areaCode. It is replaced
     * by the country picked in CountryCodeActivity (request 86, result 87).
     */
    CityModel selectedCity = new CityModel();

    /**
     * Counts how many countdown expiries remain before the voice-code link appears. initView reads
     * it from preferences and falls back to 2.
     */
    private int smsRetryLeft = 2;

    /**
     * Shared by the password, verification, third-party and user-info requests.
     * requestCodeFromServer builds its own AccountApi.
     */
    AccountApi accountApi = new AccountApi();

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // An absent or empty extra makes initView show the default welcome title that includes the
        // app name.
        titleContent = getIntent().getStringExtra("titlecontent");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Both window changes are made before super.beforeCreate because the platform rejects
        // requestWindowFeature once content has been added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration makes the @Subscribe methods receive WX code, WX result and login-mode
        // events. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        UmengEventReporter.getInstance().reportModuleCall("短信注册页面打开", "", UmengEventReporter.smsRegisterPageOpenEvent);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);

        cbHidepassword.setOnCheckedChangeListener(this);
        cbUseragreement.setOnCheckedChangeListener(this);

        if (!StringUtils.isEmpty(titleContent)) {
            tvTitlecontent.setText(titleContent);
        } else {
            tvTitlecontent.setText("HI~欢迎来到" + getResources().getString(R.string.app_name));
        }


        // Both URLs default to empty strings when no value is stored, and they go straight into
        // the agreement anchors built below.
        String userAgreement = new PreferenceStore(PreferenceStore.defaultMessageKey).getString("protocol_url", "");
        String privacyPolicy = new PreferenceStore(PreferenceStore.defaultMessageKey).getString("privacy_policy_url", "");


        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Any failure while reading or parsing the stored count, such as a missing or non-numeric
        // value, leaves the retry budget at 2.
        try {
            smsRetryLeft = Integer.valueOf(new PreferenceStore(PreferenceStore.defaultMessageKey).getString(PreferenceStore.smsNumKey));
        } catch (Exception e) {
            smsRetryLeft = 2;
        }

        // vipLevel chooses the third-party row. "1" hides the row and its title, "QQ" shows only
        // the QQ button, "WX" shows only the WX button, and any other value shows both buttons
        // with the spacer between them.
        if (MiChatApplication.vipLevel.equals("1")) {
            llQqandwx.setVisibility(View.GONE);
            llQqwxtitle.setVisibility(View.GONE);
        } else if (MiChatApplication.vipLevel.equals("QQ")) {
            llQqwxtitle.setVisibility(View.VISIBLE);
            llQqandwx.setVisibility(View.VISIBLE);
            ivQqregister.setVisibility(View.VISIBLE);
            spacerQqandwx.setVisibility(View.GONE);
            ivWxregister.setVisibility(View.GONE);
        } else if (MiChatApplication.vipLevel.equals("WX")) {
            llQqwxtitle.setVisibility(View.VISIBLE);
            llQqandwx.setVisibility(View.VISIBLE);
            ivWxregister.setVisibility(View.VISIBLE);
            spacerQqandwx.setVisibility(View.GONE);
            ivQqregister.setVisibility(View.GONE);
        } else {
            llQqwxtitle.setVisibility(View.VISIBLE);
            llQqandwx.setVisibility(View.VISIBLE);
            ivWxregister.setVisibility(View.VISIBLE);
            spacerQqandwx.setVisibility(View.VISIBLE);
            ivQqregister.setVisibility(View.VISIBLE);
        }

        // 根据上一次的登录方式选择初始的验证码通道
        if (MiChatApplication.lastLoginType.equals("0")) {
            verifyChannel = "1";
        } else if (MiChatApplication.lastLoginType.equals("1")) {
            verifyChannel = "3";
        }
        Logger2.d("lastVerifyCodeChannel= " + verifyChannel);

        // From here on smsEventHandler receives SMSSDK results for code requests. onDestroy
        // unregisters it so that callbacks stop reaching this activity.
        SMSSDK.registerEventHandler(smsEventHandler);

        // Builds two anchors, one for the registration agreement and one for the privacy policy.
        // With no stored URLs the href attributes are empty.
        agreementText = "阅读并同意<a href=\"" + userAgreement + "\">《注册协议》</a>和<a href=\"" + privacyPolicy + "\">《隐私政策》</a>";
        tvUseagreement.setSpanColor(AppUtils.getColor(R.color.colorPrimary, this));
        tvUseagreement.setText(agreementText);

        //发送验证码按钮
        getAuthCodeBackground = (GradientDrawable) tvGetauthcode.getBackground();
        getAuthCodeBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode2);
        tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));

        //提交按钮
        commitBackground = (GradientDrawable) tvCommit.getBackground();
        commitBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
        tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));

        //登录按钮
        loginBackground = (GradientDrawable) tvLogin.getBackground();
        loginBackground.setColor(getResources().getColor(R.color.DividerColor));
        tvLogin.setBackgroundResource(R.drawable.bg_registerbuttom);
        tvLogin.setTextColor(getResources().getColor(R.color.TextColorFinal));

        // Overwrites the "+86" field default with the area code of the fresh CityModel. A picked
        // country replaces it later in onActivityResult.
        areaCode = selectedCity.getAreaCode();
        //输入手机号码框
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Formats the number as 3-4-4 groups while typing. One typed character that brings the
        // length to 4 turns "1381" into "138 1", and one at length 9 turns "138 12345" into "138
        // 1234 5". A deletion that leaves the length at 4 or 9 strips the trailing space, so "138
        // " becomes "138". The setText calls run this watcher again, but the new lengths never
        // match these cases, so there is no loop. Pastes of several characters are not formatted.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                if (count == 0) {
                    if (length == 4) {
                        etPhone.setText(s.subSequence(0, 3));
                    }
                    if (length == 9) {
                        etPhone.setText(s.subSequence(0, 8));
                    }
                }

                if (count == 1) {
                    if (length == 4) {
                        String trimEnd = s.subSequence(0, 3).toString();
                        String last = s.subSequence(3, length).toString();
                        etPhone.setText(trimEnd + " " + last);
                    }
                    if (length == 9) {
                        String trimEnd = s.subSequence(0, 8).toString();
                        String last = s.subSequence(8, length).toString();
                        etPhone.setText(trimEnd + " " + last);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. Non-empty text stores the digits-only
                // number, so "138 1234 5678" is saved as "13812345678" for the requests.
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    ivClean.setVisibility(View.INVISIBLE);
                    setGetAuthCodeEnabled(false);
                    updateLoginButton();
                    phoneValid = false;
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                    setGetAuthCodeEnabled(true);
                    updateLoginButton();
                    phoneValid = true;
                    phonenumber = stripNonDigits(etPhone.getText().toString());
                }
                // setText inside onTextChanged puts the cursor back at the start, so the cursor is
                // moved to the end again after every change.
                etPhone.setSelection(etPhone.getText().toString().length());
            }
        });

        //密码输入框
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // password is only updated when the field is non-empty. Any exception in this
                // block is swallowed, so the field never crashes the screen.
                try {
                    if (StringUtils.isEmpty(etPassword.getText().toString())) {
                        ivClearpassword.setVisibility(View.INVISIBLE);
                        passwordValid = false;
                        updateLoginButton();
                    } else {
                        ivClearpassword.setVisibility(View.VISIBLE);
                        passwordValid = true;
                        updateLoginButton();
                        password = etPassword.getText().toString();
                    }
                    etPassword.setSelection(etPassword.getText().toString().length());
                } catch (Exception e) {
                }
            }
        });
        //验证码输入框
        etAuthcode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAuthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // A code counts as valid once its trimmed text has 4 or more characters: "123" keeps
            // commit disabled and "1234" enables it. The code's validity only affects the commit
            // button.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etAuthcode.getText().toString().trim())) {
                    authCodeValid = false;
                    updateCommitButton();
                    updateLoginButton();
                } else {
                    authCode = etAuthcode.getText().toString().trim();
                    if (authCode.length() >= 4) {
                        authCodeValid = true;
                        updateCommitButton();
                    } else {
                        authCodeValid = false;
                        updateCommitButton();
                    }
                }
            }
        });

        // 根据配置决定协议是否默认勾选
        if ("0".equals(MiChatApplication.privacy_policy_sel)) {
            cbUseragreement.setChecked(false);
        } else {
            cbUseragreement.setChecked(true);
        }
    }

    /**
     * Enabling sets this activity as the click listener, so a tap reaches onClick's get-code case.
     * Disabling removes the listener, so taps do nothing at all while the countdown runs or the
     * phone field is empty.
     */
    public void setGetAuthCodeEnabled(boolean enabled) {
        if (enabled) {
            getAuthCodeBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvGetauthcode.setBackgroundDrawable(getAuthCodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode2);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvGetauthcode.setOnClickListener(this);
        } else {
            getAuthCodeBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvGetauthcode.setBackgroundDrawable(getAuthCodeBackground);
            tvGetauthcode.setBackgroundResource(R.drawable.bg_getauthcode2);
            tvGetauthcode.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvGetauthcode.setOnClickListener(null);
        }
    }

    /**
     * The commit button gets a listener only when both the phone and the code are valid. Its click
     * is therefore the only way into verifySmsCode.
     */
    public void updateCommitButton() {
        if (authCodeValid && phoneValid) {
            commitBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvCommit.setBackgroundDrawable(commitBackground);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvCommit.setOnClickListener(this);
        } else {
            commitBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvCommit.setBackgroundDrawable(commitBackground);
            tvCommit.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvCommit.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvCommit.setOnClickListener(null);
        }
    }

    /**
     * The login button gets a listener only when both the phone and the password are valid. Its
     * click is the only way into loginByPassword.
     */
    public void updateLoginButton() {
        if (phoneValid && passwordValid) {
            loginBackground.setColor(getResources().getColor(R.color.colorPrimary));
            tvLogin.setBackgroundDrawable(loginBackground);
            tvLogin.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvLogin.setTextColor(getResources().getColor(R.color.ButtonTextColorPrimary));
            tvLogin.setOnClickListener(this);
        } else {
            loginBackground.setColor(getResources().getColor(R.color.DividerColor));
            tvLogin.setBackgroundDrawable(loginBackground);
            tvLogin.setBackgroundResource(R.drawable.bg_registerbuttom);
            tvLogin.setTextColor(getResources().getColor(R.color.TextColorFinal));
            tvLogin.setOnClickListener(null);
        }
    }

    /**
     * The alternation removes a literal "+86" as a whole and every other non-digit one by one.
     * "+86 138 1234 5678" becomes "13812345678". Other prefixes keep their digits, so "+1 555"
     * becomes "1555".
     */
    private String stripNonDigits(String number) {
        Pattern pattern = Pattern.compile("(\\+86)|[^0-9]");
        Matcher matcher = pattern.matcher(number);
        String replacement = "";
        return matcher.replaceAll(replacement);
    }

    /**
     * Closes the loading dialog shown during authorization. It is called for QQ cancel and error
     * and for WX token failures, results and -900 responses.
     */
    void cancelOauthLogin() {
        LoadingDialog.dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_registeruser4;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Stops everything this screen started: SMSSDK callbacks, pending countdown ticks, EventBus
     * delivery and the WX login binding.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(smsEventHandler);
        stopCountdown();
        EventBus.getDefault().unregister(this);
        WxLoginManager.getInstance().detach();
    }

    //选择按钮的回调方法
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Checking the hide-password box shows the password in plain text through
        // HideReturnsTransformationMethod. Unchecking it masks the text again.
        switch (buttonView.getId()) {
            case R.id.cb_hidepassword://选中，显示密码
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//否则隐藏密码
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // agreementChecked mirrors the checkbox, and the code, login and QQ/WX actions all
            // read this flag.
            case R.id.cb_useragreement:
                if (isChecked) {
                    agreementChecked = true;
                } else {
                    agreementChecked = false;
                }
                break;
            default:
                break;
        }
    }

    // 获取验证码、提交、登录按钮由代码按状态设置点击监听
    @Override
    public void onClick(View view) {
        // Both code buttons run the same guards in the same order: agreement, an ongoing WX login,
        // area code and phone number. Only voiceCodeMode differs.
        switch (view.getId()) {
            case R.id.tv_getvoiceauthcode:
                if (!agreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    ToastUtil.showShortToastCenter(RegisterUserActivity4.this, "请先阅读并勾选注册及隐私协议");
                    return;
                }
                if (wxLoggingIn) {
                    ToastUtil.showShortToastCenter(this, "正在登录中...");
                    return;
                }
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.postShortToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }

                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.postShortToast("提交的手机号码不可为空");
                    return;
                }

                // voiceCodeMode stays set until the normal get-code button clears it. It matters
                // only on channel "1". Channel "3" always requests a text code from the server.
                voiceCodeMode = true;
                sendVerificationCode(phonenumber, areaCode);

                break;

            case R.id.tv_getauthcode://获取验证码
                if (!agreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    ToastUtil.showShortToastCenter(RegisterUserActivity4.this, "请先阅读并勾选注册及隐私协议");
                    return;
                }

                if (wxLoggingIn) {
                    ToastUtil.showShortToastCenter(this, "正在登录中...");
                    return;
                }

                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.postShortToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }

                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.postShortToast("提交的手机号码不可为空");
                    return;
                }

                voiceCodeMode = false;
                sendVerificationCode(phonenumber, areaCode);

                break;
            // Commit does not check the agreement. submitting blocks a second request until
            // verifySmsCode's callback clears it on success or failure.
            case R.id.tv_commit://提交按钮 验证验证码
                if (StringUtils.isEmpty(areaCode)) {
                    ToastUtil.postShortToast("提交的区号不可为空,请检查当前国家和地区");
                    return;
                }

                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.postShortToast("提交的手机号码不可为空");
                    return;
                }

                if (StringUtils.isEmpty(authCode)) {
                    ToastUtil.postShortToast("提交的验证码不可为空");
                    return;
                }

                if (submitting) {
                    return;
                }

                // The flag is set and the non-cancelable loading dialog is shown before the
                // request starts. Both callbacks dismiss the dialog.
                submitting = true;
                LoadingDialog.showLoadingCancelable(this, "提交中", false);

                verifySmsCode();
                break;

            // loggingIn is set before the phone and password checks. It is cleared only inside
            // loginByPassword's callbacks.
            case R.id.tv_login://登录
                if (!agreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    ToastUtil.showShortToastCenter(RegisterUserActivity4.this, "请先阅读并勾选注册及隐私协议");
                    return;
                }
                if (loggingIn) {
                    ToastUtil.showShortToastCenter(this, "正在登录中...");
                    return;
                }
                loggingIn = true;
                if (StringUtils.isEmpty(phonenumber)) {
                    ToastUtil.showShortToastCenter(this, "提交的手机号码不可为空");
                    return;
                }

                if (StringUtils.isEmpty(password)) {
                    ToastUtil.showShortToastCenter(this, "提交的密码不可为空");
                    return;
                }
                LoadingDialog.showLoading(this, "登录中...");

                // The credentials go into a small JSON object with keys "t" and "mm". It is
                // encrypted with the session token and package crypto parameter before it is sent.
                JSONObject json = new JSONObject();
                try {
                    json.put("t", phonenumber);
                    json.put("mm", password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                loginByPassword(CryptoUtils.encrypt(json.toString(), MiChatApplication.sessionToken, PackageConfig.cryptoParam));

                break;
        }
    }

    @OnClick({R.id.iv_close,//关闭
            R.id.et_phone,
            R.id.iv_cleanphone,
            R.id.iv_clearpassword,
            R.id.tv_switchauthwordmode,//切换密码或验证码
            R.id.tv_forgetpassword,
            R.id.layout_useagreement,
            R.id.tv_countrycode,//国家代码
            R.id.iv_wxregister,
            R.id.iv_qqregister
    })
    public void onViewClicked(View view) {
        // ButterKnife binds these ids in the @OnClick list above. Views handled here never go
        // through onClick.
        switch (view.getId()) {
            case R.id.et_phone:
                if (!StringUtils.isEmpty(etPhone.getText())) {
                    ivClean.setVisibility(View.VISIBLE);
                } else {
                    ivClean.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            // Request code 86 is matched in onActivityResult, which also requires result code 87
            // before it reads the chosen CityModel.
            case R.id.tv_countrycode://进入选择国家列表
                Intent intent = new Intent();
                intent.setClass(this, CountryCodeActivity.class);
                startActivityForResult(intent, 86);
                break;

            // Passes the number typed so far, which may be empty, to the forgot-password screen.
            case R.id.tv_forgetpassword://忘记密码
                UserInfoNavigator.openForgetPassword(this, phonenumber);
                break;

            case R.id.tv_switchauthwordmode://切换登录方式；
                // Toggles between the code box and the password box. loginType records the mode:
                // "2" for password and "1" for code. The switch label always names the mode the
                // user can switch to.
                if (llAuthwodbox.getVisibility() == View.VISIBLE) {//切换到密码登录
                    llAuthwodbox.setVisibility(View.GONE);
                    llPasswordbox.setVisibility(View.VISIBLE);
                    tvForgetpassword.setVisibility(View.VISIBLE);
                    tvSwitchauthwordmode.setText("手机号验证码登录");
                    loginType = "2";
                } else {//切换到短信登录
                    llAuthwodbox.setVisibility(View.VISIBLE);
                    llPasswordbox.setVisibility(View.GONE);
                    tvForgetpassword.setVisibility(View.GONE);
                    tvSwitchauthwordmode.setText("手机号密码登录");
                    loginType = "1";
                }
                break;

            // Clearing by hand also resets passwordValid and refreshes the login button at once,
            // without waiting for the watcher.
            case R.id.iv_clearpassword:
                etPassword.setText("");
                passwordValid = false;
                updateLoginButton();
                ivClearpassword.setVisibility(View.INVISIBLE);
                break;

            // Same for the phone. The watcher's afterTextChanged also runs from this setText and
            // disables the get-code button.
            case R.id.iv_cleanphone:
                etPhone.setText("");
                phoneValid = false;
                updateLoginButton();
                ivClean.setVisibility(View.GONE);
                break;

            // Each tap builds a new QqLogin and keeps it in qqLogin, so that onActivityResult can
            // pass the authorization result to the same object.
            case R.id.iv_qqregister:
                if (!agreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    ToastUtil.showShortToastCenter(this, "请先阅读并勾选注册及隐私协议");
                    return;
                }
                qqLogin = new QqLogin(this, qqLoginCallback, thirdPartyCallback);
                break;

            // The WX manager is bound to ivWxregister. setWxCodeEvent later accepts only the codes
            // whose view id matches this button.
            case R.id.iv_wxregister:
                if (!agreementChecked) {
                    if (shakeAnimation != null) {
                        layoutUseagreement.startAnimation(shakeAnimation);
                    }
                    ToastUtil.showShortToastCenter(this, "请先阅读并勾选注册及隐私协议");
                    return;
                }
                WxLoginManager.getInstance().bindLoginOnClick(this, ivWxregister, qqLoginCallback);
                break;

            // Toggles the checkbox and the flag together. setChecked also fires onCheckedChanged,
            // which writes the same value.
            case R.id.layout_useagreement:
                if (agreementChecked) {
                    cbUseragreement.setChecked(false);
                    agreementChecked = false;
                } else {
                    cbUseragreement.setChecked(true);
                    agreementChecked = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * submitting guards verification of the code. loggingIn guards password login.
     */
    boolean submitting = false;
    boolean loggingIn = false;//是否正在登录中，如果为true，则不再走登录的流程

    /**
     * encryptInfo is the encrypted JSON built in onClick. On success, a userid equal to the
     * current session only updates the login mode and closes the screen. Any other userid switches
     * accounts through FindAccountHelper.restoreAccount with the returned signature and password.
     */
    private void loginByPassword(String encryptInfo) {

        accountApi.queryUserInfo(encryptInfo, new DataCallback() {

            @Override
            public void onSuccess(Object data) {
                LoginInfo loginRsp = (LoginInfo) data;
                LoadingDialog.dismissLoading();
                if (loginRsp == null) {
                    ToastUtil.showShortToastCenter(RegisterUserActivity4.this, "网络解析失败，请重试");
                } else {
                    if (UserSession.getUserid().equals(loginRsp.userid)) {//登录的是当前用户
                        UserSession.setLoginMode(loginRsp.loginmode);
                        EventBus.getDefault().post(new LoginModeHolder("login"));
                        finish();
                    } else {
                        FindAccountHelper.getInstance().restoreAccount(RegisterUserActivity4.this, "", "",
                                loginRsp.userid,
                                loginRsp.usersig,
                                loginRsp.pwd, "", loginRsp.sex, loginRsp.usernum);
                    }
                }

                // Runs after every response, parsed or not, so the one-key auth page closes and
                // loggingIn clears before another attempt.
                OneKeyLoginManager2.getInstance().quitAuthPage();
                loggingIn = false;

            }

            @Override
            public void onFail(int errCode, String message) {
                LoadingDialog.dismissLoading();
                // -1 stands for a connection failure and gets a fixed message. All other codes
                // show the server's message.
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请稍后重试");
                } else {
                    ToastUtil.postShortToast(message);
                }
                loggingIn = false;

            }

        });


    }


    // 验证码通道：1 为 mob SDK，3 为自己的服务器
    private String verifyChannel = "1";

    /**
     * Set by the mode switch. It is not sent with any request made on this screen.
     */
    private String loginType = "1";//1 为验证码登录，2 为密码登录
    private String phonenumber = "";

    private void verifySmsCode() {
        UmengEventReporter.getInstance().reportModuleCall("提交验证码", "", UmengEventReporter.verifyCodeSubmitEvent);

        // If encryption returns an empty string, the plain number is sent instead, so the request
        // never goes out with an empty username.
        String username = CryptoUtils.encrypt(phonenumber, MiChatApplication.sessionToken, PackageConfig.cryptoParam);//加密手机号码
        if (StringUtils.isEmpty(username)) {
            username = phonenumber;
        }

        // "new" is sent as the purpose with the channel, area code, username and code. The same
        // channel that delivered the code must be named here.
        accountApi.bindPhoneNumber(verifyChannel, "new", areaCode, username, authCode, new DataCallback() {
            @Override
            public void onSuccess(Object data) {

                VerifyPhonenumberEvent event = (VerifyPhonenumberEvent) data;

                LoadingDialog.dismissLoading();
                UserSession.setLoginMode(event.getLoginmode());
                UserSession.setPhone(phonenumber);
                UserSession.saveBindPhonenumber(phonenumber);
                EventBus.getDefault().post(new LoginModeHolder("login"));

                // Posts the full number with its prefix, for example "+86" plus "13812345678"
                // gives "+8613812345678".
                EventBus.getDefault().post(new ValueBox(areaCode + phonenumber));

                // is_setinfo "1" leads to the profile screen with every field empty. Any other
                // value closes this screen.
                if (event.getIs_setinfo().equals("1")) {
                    goToCompleteInfo("", "", "", "");//进入完善信息界面
                } else {
                    finish();
                }
                OneKeyLoginManager2.getInstance().quitAuthPage();//关闭之前的oneKey页面

                UmengEventReporter.getInstance().reportModuleCall("验证成功", "", UmengEventReporter.verifyCodeVerifySuccessEvent);
                submitting = false;
            }

            @Override
            public void onFail(int errCode, String message) {
                LoadingDialog.dismissLoading();
                Logger2.d("错误码=" + errCode + "--错误信息=" + message);
                UmengEventReporter.getInstance().reportModuleCall("验证失败", "" + errCode, UmengEventReporter.verifyCodeVerifyFailedEvent);
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请稍后重试");
                } else if (errCode == -6) {//账号已经注册了，则直接登录。
                    try {
                        JSONObject json = new JSONObject(message);
                        if (json.has("user_list")) {
                            String userListJson = json.getString("user_list");
                            String decryptUserList = CryptoUtils.decrypt(userListJson, MiChatApplication.sessionToken, PackageConfig.cryptoParam);
                            FindAccountInfoBean accountInfoBean = new FindAccountInfoBean();
                            Gson gson = new Gson();
                            accountInfoBean = gson.fromJson(decryptUserList, FindAccountInfoBean.class);
                            if (accountInfoBean != null) {
                                FindAccountHelper.getInstance().restoreAccount(RegisterUserActivity4.this, accountInfoBean.getNickname(), accountInfoBean.getHeadpho(),
                                        accountInfoBean.getUserid(),
                                        accountInfoBean.getUsersig(),
                                        accountInfoBean.getPassword(), accountInfoBean.getAge(), accountInfoBean.getSex(), accountInfoBean.getUsername());
                            } else {
                                ToastUtil.postShortToast("账号解析失败,请重试");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (errCode == -807) {
                    MiChatApplication.lastLoginType = "1";
                    verifyChannel = "3";
                    showErrorDialog(-807, message);
                } else if (errCode == -808) {
                    MiChatApplication.lastLoginType = "0";
                    verifyChannel = "1";
                    showErrorDialog(-808, message);
                } else {
                    ToastUtil.postShortToast(message);
                }
                submitting = false;

            }
        });
    }

    /**
     * platform is "QQ" or "WX" and the server checks the openid and access token. Unlike
     * verifySmsCode, no loading dialog is dismissed here, because this path never shows one.
     */
    private void loginWithThirdParty(String platform, String openid, String accessToken) {
        accountApi.loginByThirdParty(platform, openid, accessToken, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                VerifyPhonenumberEvent event = (VerifyPhonenumberEvent) data;

                UmengEventReporter.getInstance().reportModuleCall("loginstatus-success", "", UmengEventReporter.oneKeyLoginQqWxSuccessEvent);
                //添加loginmode
                UserSession.setLoginMode(event.getLoginmode());
                EventBus.getDefault().post(new LoginModeHolder("login"));
                // is_setinfo "1" means the profile still needs filling in, so the platform's
                // nickname, gender, avatar and city are fetched first to prefill it.
                if (event.getIs_setinfo().equals("1")) {
                    handleThirdPartyLogin(platform);
                } else {
                    finish();
                }
                OneKeyLoginManager2.getInstance().quitAuthPage();//关闭之前的oneKey页面
                submitting = false;
            }

            @Override
            public void onFail(int errCode, String message) {
                Logger2.d("错误码=" + errCode + "--错误信息=" + message);
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络连接失败，请稍后重试");
                } else if (errCode == -6) {//账号已经注册了，则直接登录。
                    try {
                        JSONObject json = new JSONObject(message);
                        if (json.has("user_list")) {
                            String userListJson = json.getString("user_list");
                            String decryptUserList = CryptoUtils.decrypt(userListJson, MiChatApplication.sessionToken, PackageConfig.cryptoParam);
                            FindAccountInfoBean accountInfoBean = new FindAccountInfoBean();
                            Gson gson = new Gson();
                            accountInfoBean = gson.fromJson(decryptUserList, FindAccountInfoBean.class);
                            if (accountInfoBean != null) {
                                FindAccountHelper.getInstance().restoreAccount(RegisterUserActivity4.this, accountInfoBean.getNickname(), accountInfoBean.getHeadpho(),
                                        accountInfoBean.getUserid(),
                                        accountInfoBean.getUsersig(),
                                        accountInfoBean.getPassword(), accountInfoBean.getAge(), accountInfoBean.getSex(), accountInfoBean.getUsername());
                            } else {
                                ToastUtil.postShortToast("账号解析失败,请重试");
                            }
                        }
                    } catch (JSONException e) {

                    }
                } else {
                    ToastUtil.postShortToast(message);
                }
                submitting = false;
            }
        });

    }

    /**
     * Bound to the main looper, so the countdown runnable always updates the views on the UI
     * thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private String titleContent = "";
    private String password = "";
    private String authCode = "";
    /**
     * The "+86" default only lasts until initView replaces it with the CityModel's area code.
     */
    private String areaCode = "+86";//默认区号+86


    private boolean phoneValid = false;
    boolean authCodeValid = false;
    private boolean passwordValid = false;
    /**
     * Starts as true. initView then sets the checkbox from privacy_policy_sel, and the checkbox
     * listener keeps this flag in step with it.
     */
    private boolean agreementChecked = true;
    GradientDrawable getAuthCodeBackground;
    GradientDrawable commitBackground;
    private boolean voiceCodeMode = false;//为true时通过mob通道获取语音验证码
    private boolean wxLoggingIn = false;
    private Boolean loginPending = false;

    /**
     * Seconds left before resending is allowed. Every code-request success sets it to 60, and
     * every failure sets it to 0.
     */
    private long countdownSeconds = 60;

    /**
     * Removes pending ticks and drops the runnable reference. It is only called from onDestroy.
     */
    private void stopCountdown() {
        if (mHeartBeatRunable != null) {
            mMainHandler.removeCallbacks(mHeartBeatRunable);
            mHeartBeatRunable = null;
        }
    }

    /**
     * Each run lowers the count and reposts itself one second later, so a request that posts it
     * with 60 shows "59秒后重发" first. A failure that sets the count to 0 while a countdown runs ends
     * it on the next tick, because the count is then -1.
     */
    private Runnable mHeartBeatRunable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                // Each expiry uses up one retry. With the default 2, the first expiry leaves 1 and
                // keeps the voice link hidden. The second leaves 0 and shows the link, but only on
                // channel "1", because only SMSSDK offers voice codes here.
                smsRetryLeft--;
                if (smsRetryLeft <= 0 && verifyChannel.endsWith("1")) {//重试次数用完后显示语音验证码入口
                    tvGetvoiceauthcode.setVisibility(View.VISIBLE);
                    tvGetvoiceauthcode.setOnClickListener(RegisterUserActivity4.this);
                } else {
                    tvGetvoiceauthcode.setVisibility(View.GONE);
                    tvGetvoiceauthcode.setOnClickListener(null);
                }
                // Resets the count and re-enables the button labelled "重新获取". Removing callbacks
                // drops any extra tick queued by a repeated post.
                countdownSeconds = 60;
                tvGetauthcode.setText("重新获取");
                setGetAuthCodeEnabled(true);
                tvGetauthcode.setOnClickListener(RegisterUserActivity4.this);
                mMainHandler.removeCallbacks(mHeartBeatRunable);

            } else {
                //每秒刷新一次倒计时
                tvGetauthcode.setText(countdownSeconds + "秒后重发");
                tvGetauthcode.setOnClickListener(null);
                setGetAuthCodeEnabled(false);
                mMainHandler.postDelayed(this, 1000);
            }
        }
    };

    private void getSmsCode(String phone, String area) {
        SMSSDK.getVerificationCode(area, phone);
    }

    /**
     * SMSSDK reports through afterEvent. Each result is packed into a Message and handled by a new
     * main-looper Handler, so countdown and dialog updates run on the UI thread.
     */
    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            msg.arg1 = event;
            msg.arg2 = result;
            msg.obj = data;
            Logger2.d("event = " + event + "---result = " + result + "---data = " + data.toString());
            new Handler(Looper.getMainLooper(), new Handler.Callback() {

                @Override
                public boolean handleMessage(Message msg) {

                    final int event = msg.arg1;
                    final int result = msg.arg2;
                    final Object data = msg.obj;

                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {

                        // A completed code request restarts the countdown at 60 and shows where
                        // the code was sent, using the current areaCode and phonenumber fields.
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger2.d("处理获取验证码成功的结果");
                            countdownSeconds = 60;
                            mMainHandler.post(mHeartBeatRunable);
                            tvHint.setText("验证码已通过短信发送至" + areaCode + " " + phonenumber);
                            UmengEventReporter.getInstance().reportModuleCall("mob获取验证码成功", "", UmengEventReporter.verifyCodeGetAuthCodeEvent);
                            tvHint.setVisibility(View.VISIBLE);
                        } else {
                            Logger2.d("处理获取验证码错误的结果");
                            UmengEventReporter.getInstance().reportModuleCall("mob获取验证码失败", "", UmengEventReporter.verifyCodeGetAuthCodeEvent);

                            ((Throwable) data).printStackTrace();
                            // A UserInterruptException ends handling with no dialog and without
                            // changing the countdown. Any other error sets the countdown to 0 so
                            // resending opens at once, and it is shown through showLoginError.
                            if (data != null) {
                                if (data instanceof UserInterruptException) {
                                    return false;
                                }
                            }
                            countdownSeconds = 0;
                            showLoginError(data);
                        }
                    } else if (event == 8) { // 语音验证码已发送
                        countdownSeconds = 60;
                        mMainHandler.post(mHeartBeatRunable);
                        tvGetvoiceauthcode.setVisibility(View.GONE);
                        tvGetvoiceauthcode.setOnClickListener(null);
                        UmengEventReporter.getInstance().reportModuleCall("mob获取语音验证码成功", "", UmengEventReporter.verifyCodeGetAuthCodeEvent);
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) { // 处理验证通过的结果
                        if (result == SMSSDK.RESULT_COMPLETE) {
                            Logger2.d("处理验证码验证通过的结果-----------------验证码验证通过");
                        } else {
                            Logger2.d("处理验证码验证未通过的结果---------------验证码验证未通过");
                            ((Throwable) data).printStackTrace();
                        }
                    }
                    return false;
                }
            }).sendMessage(msg);
        }
    };
    /**
     * Receives the QQ authorization outcome from QqLogin. Error and cancel close the loading
     * dialog and show a toast. Success starts the profile fetch and the server login side by side.
     */
    LoginCallback thirdPartyCallback = new LoginCallback() {

        @Override
        public void onError() {
            cancelOauthLogin();
            showShortToast("QQ登录失败");
        }

        @Override
        public void onCancel() {
            cancelOauthLogin();
            showShortToast("取消登录");
        }

        @Override
        public void onLoginSuccess(String accessToken, String openId, Tencent mTencent) {

            // 获取手机端QQ该用户的资料
            QQToken qqToken = mTencent.getQQToken();
            UserInfo info = new UserInfo(RegisterUserActivity4.this, qqToken);
            // The profile request is asynchronous and fills qqUserInfo when it completes.
            // handleThirdPartyLogin later reads whatever qqUserInfo holds at that moment.
            info.getUserInfo(new IUiListener() {

                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onComplete(final Object response) {
                    final JSONObject json = (JSONObject) response;

                    try {
                        // Fields are set in order, so if one key is missing, the fields already
                        // read keep their values and the rest keep their previous ones.
                        qqUserInfo.ret = json.getInt("ret");
                        qqUserInfo.nickname = json.getString("nickname");
                        qqUserInfo.gender = json.getString("gender");
                        qqUserInfo.figureurl_qq_2 = json.getString("figureurl_qq_2");
                        qqUserInfo.city = json.getString("city");

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onCancel() {


                }

                @Override
                public void onWarning(int arg0) {


                }
            });
            // 通过QQ第三方得到openId和token后请求服务器
            qqAccessToken = accessToken;
            qqOpenid = openId;

            loginWithThirdParty("QQ", qqOpenid, qqAccessToken);

        }
    };

    /**
     * Called with "WX" or "QQ". It only checks that the matching app is installed and shows a
     * toast if it is missing. Other values and successful checks do nothing here.
     */
    WxLoginCallback qqLoginCallback = new WxLoginCallback() {
        @Override
        public void onLoginResult(boolean status, String value) {
            if (value.equals("WX")) {
                if (!AppUtils.isAppInstalled(MiChatApplication.instance(), "com.tencent.mm")) {
                    ToastUtil.postShortToast("本机未安装微信应用");
                    return;
                }
            } else if (value.equals("QQ")) {
                if (!AppUtils.isAppInstalled(MiChatApplication.instance(), "com.tencent.mobileqq")) {
                    ToastUtil.postShortToast("本机未安装QQ应用");
                    return;
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Authorization results with request code 11101 are passed to qqLogin. If qqLogin is null,
        // for example after the activity was recreated, a new one is built first so the result
        // still reaches thirdPartyCallback.
        if (requestCode == 11101) {
            if (qqLogin != null) {
                qqLogin.onActivityResult(requestCode, resultCode, data);
            } else {
                qqLogin = new QqLogin(this, qqLoginCallback, thirdPartyCallback);
                qqLogin.onActivityResult(requestCode, resultCode, data);
            }

        } else {
            // Only a picker result with code 87 updates the area code. A null CityModel extra
            // leaves both areaCode and the label unchanged.
            if (requestCode == 86 && resultCode == 87) {//获取当前的选择的国家
                selectedCity = data.getParcelableExtra("citymodel");
                if (selectedCity != null) {
                    areaCode = selectedCity.getAreaCode();
                    tvCountrycode.setText(areaCode);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Only one code request can be started at a time. Channel "1" asks SMSSDK for a voice or text
     * code depending on voiceCodeMode, and its result arrives in smsEventHandler. Channel "3" goes
     * through requestCodeFromServer.
     */
    private synchronized void sendVerificationCode(String phonenumber, String areaCode) {
        UmengEventReporter.getInstance().reportModuleCall("获取验证码 通道= " + verifyChannel, "", UmengEventReporter.verifyCodeGetAuthCodeEvent);

        if (verifyChannel.equals("1")) {//mob SDK 通道
            Logger2.d("0代表默认的mobtech通道 ");
            if (voiceCodeMode) {
                SMSSDK.getVoiceVerifyCode(areaCode, phonenumber);
            } else {
                SMSSDK.getVerificationCode(areaCode, phonenumber);
            }
        } else if (verifyChannel.equals("3")) {//自己服务器通道
            Logger2.d("1代表类似腾讯云的自己服务器验证的通道 ");
            requestCodeFromServer(phonenumber, areaCode);//发送自己的服务器验证码
        }
    }

    /**
     * Sends the phone, area code and device UDID as encrypted Gson JSON. If encryption returns an
     * empty string, no request is made and the user sees nothing. Success starts the same
     * countdown and hint as the SMSSDK path. Failure sets the countdown to 0 and shows a toast for
     * -1 or a dialog with the server message.
     */
    private void requestCodeFromServer(String phonenumber, String areaCode) {
        String userInfo = CryptoUtils.encrypt(new Gson().toJson(new AccountInfo(phonenumber, areaCode, DeviceUtils.getDeviceUdid()), AccountInfo.class), MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        if (!StringUtils.isEmpty(userInfo)) {
            new AccountApi().fetchUserInfo(userInfo, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {//获取验证码成功
                    countdownSeconds = 60;
                    mMainHandler.post(mHeartBeatRunable);
                    tvHint.setText("验证码已通过短信发送至" + RegisterUserActivity4.this.areaCode + " " + RegisterUserActivity4.this.phonenumber);
                    tvHint.setVisibility(View.VISIBLE);
                    UmengEventReporter.getInstance().reportModuleCall("获取验证码成功", "", UmengEventReporter.verifyCodeGetAuthCodeEvent);

                }

                @Override
                public void onFail(int errorcode, String message) {
                    UmengEventReporter.getInstance().reportModuleCall("获取验证码失败", "" + errorcode, UmengEventReporter.verifyCodeGetAuthCodeEvent);

                    countdownSeconds = 0;
                    if (errorcode == -1) {
                        ToastUtil.postShortToast("网络失败，请稍后再试");
                    } else {
                        showErrorDialog(errorcode, message);
                    }
                }
            });
        }

    }

    /**
     * The dialog cannot be dismissed with the back button. Its single confirm button only closes
     * it.
     */
    private void showErrorDialog(int errCode, String msg) {
        ConfirmDialog2 dialog = new ConfirmDialog2(this).build();
        dialog.setMessage(msg);
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Expects an SMSSDK Throwable whose message is JSON with "detail" and "status". A dialog
     * appears only when "detail" is non-empty. Status 462 maps to the rate-limit text, and an
     * unlisted status such as 999 gets the generic voice-code hint with the code appended. A
     * message that is not JSON throws, and the exception is only logged.
     */
    private void showLoginError(Object data) {
        try {
            ((Throwable) data).printStackTrace();
            Throwable throwable = (Throwable) data;

            JSONObject object = new JSONObject(throwable.getMessage());
            String des = object.optString("detail");//错误描述
            int status = object.optInt("status");//错误代码

            if (!StringUtils.isEmpty(des)) {
                String info = "";
                if (status == 600) {
                    info = "系统繁忙，请稍后再试";
                } else if (status == 602 || status == 461) {
                    info = "暂不支持发送此地区短信，";
                } else if (status == 603) {
                    info = "请填写正确的手机号码";
                } else if (status == 604) {
                    info = "当前服务暂不支持此国家，请选择其它国家";
                } else if (status == 456) {
                    info = "手机号码或者区号为空,请检查";
                } else if (status == 457) {
                    info = "手机号格式或手机区号不正确,请检查";
                } else if (status == 462) {
                    info = "请求获取短信的次数超过限制,请稍后再试";
                } else if (status == 463 || status == 464 || status == 465 || status == 476 || status == 477 || status == 478) {
                    info = "请求获取短信的次数超过限制，可尝试语音验证";
                } else {
                    info = "获取验证码失败，可尝试语音验证。错误码=" + status;
                }
                ConfirmDialog2 dialog = new ConfirmDialog2(this).build();
                dialog.setMessage(info);
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }

    /**
     * WX delivers codes through EventBus on the main thread. Only codes that started from this
     * screen's WX button, matched by view id, go on to the token exchange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {
        if (wxCodeEvent != null) {
            if (WxLoginManager.getInstance().getViewId() == ivWxregister.getId()) {
                fetchWxToken(wxCodeEvent.getCode());
            }
        }
    }

    /**
     * The token response is kept in wxOpenInfo because a later profile fetch in
     * handleThirdPartyLogin needs its openid and access token.
     */
    private void fetchWxToken(String code) {
        wxApi.fetchWxToken(code, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                WxOpenInfo info = (WxOpenInfo) data;
                wxOpenInfo = info;
                wxAccessToken = info.accessToken;
                wxOpenid = info.openid;
                loginWithThirdParty("WX", wxOpenid, wxAccessToken);
            }

            @Override
            public void onFail(int errCode, String message) {
                cancelOauthLogin();
                showShortToast("微信绑定失败");

            }
        });
    }

    /**
     * Any WX result event closes the loading dialog, whatever the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setWxCodeEvent(WxCodeEvent.Result result) {
        if (result != null) {//收到结果事件时关闭加载框
            cancelOauthLogin();
        }
    }

    /**
     * Non-empty data is decrypted and restored as an account. Empty data does nothing. -900 only
     * closes the loading dialog, and -1 gets a network toast.
     */
    public void requestUserInfo(String openId, String accessToken) {
        accountApi.fetchUserInfoByThirdParty(openId, accessToken, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(data)) {
                    String decryptUserList = CryptoUtils.decrypt(data, MiChatApplication.sessionToken, PackageConfig.cryptoParam);
                    FindAccountInfoBean accountInfoBean = new FindAccountInfoBean();
                    Gson gson = new Gson();
                    accountInfoBean = gson.fromJson(decryptUserList, FindAccountInfoBean.class);
                    FindAccountHelper.getInstance().restoreAccount(RegisterUserActivity4.this, accountInfoBean.getNickname(), accountInfoBean.getHeadpho(),
                            accountInfoBean.getUserid(),
                            accountInfoBean.getUsersig(),
                            accountInfoBean.getPassword(), accountInfoBean.getAge(), accountInfoBean.getSex(), accountInfoBean.getUsername());
                }
            }

            @Override
            public void onFail(int errCode, String message) {
                if (errCode == -1) {
                    ToastUtil.postShortToast("网络链接失败，请检查网络重试");
                } else if (errCode == -900) {
                    cancelOauthLogin();
                } else {
                    ToastUtil.postShortToast(message);
                }
            }
        });
    }

    /**
     * QQ gender "男" maps to "1" and every other value to "2". WX needs one more request first, and
     * nothing happens if no token response was stored.
     */
    public void handleThirdPartyLogin(String type) {//拉取第三方用户的头像、性别、昵称等信息后进入完善资料
        if (type.equals("QQ")) {
            if (qqUserInfo != null) {
                goToCompleteInfo(qqUserInfo.figureurl_qq_2, qqUserInfo.gender.equals("男") ? "1" : "2", qqUserInfo.nickname, qqUserInfo.city);
            }
        } else if (type.equals("WX")) {
            if (wxOpenInfo != null) {
                fetchWxUserInfo(wxOpenInfo);
            }
        }
    }

    private WxOpenInfo wxOpenInfo;

    /**
     * WX sex 1 maps to "1" and any other value to "2". If the profile request fails, the profile
     * screen still opens with empty fields.
     */
    private void fetchWxUserInfo(WxOpenInfo openInfo) {
        wxApi.fetchWxUserInfo(openInfo.openid, openInfo.accessToken, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                WxUserInfo userInfo = (WxUserInfo) data;
                wxUserInfo = userInfo;
                goToCompleteInfo(userInfo.headimgurl, userInfo.sex == 1 ? "1" : "2", userInfo.nickname, userInfo.city);

            }

            @Override
            public void onFail(int errCode, String message) {
                cancelOauthLogin();
                goToCompleteInfo("", "", "", "");
            }
        });
    }


    /**
     * Callbacks can arrive after the user has left the screen, so navigation is skipped once the
     * activity is finishing or destroyed.
     */
    private void goToCompleteInfo(String figureurl_qq_2, String sexString, String nickname, String city) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        NewUserInfo newUserInfo = new NewUserInfo(figureurl_qq_2, sexString, nickname, city, "");
        UserInfoNavigator.navigateToCompleteInfo(this, newUserInfo);
    }

    /**
     * Any LoginModeStub event closes this screen. Exceptions from finish are only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onUserLoginEventBus(LoginModeHolder.LoginModeStub stub) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the keyboard on a touch-down outside the phone and password fields. The event is
     * always passed on, so taps still reach their views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutside(event)) {
                ActivityUtil.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the touch point with each field's rectangle in window coordinates. The comparisons
     * are strict, so a touch exactly on an edge counts as outside. If either field is null the
     * method returns false and the keyboard stays open.
     */
    private boolean isTouchOutside(MotionEvent event) {
        if (etPhone != null && etPassword != null) {

            int[] l = {0, 0};
            etPhone.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + etPhone.getHeight(),
                    right = left + etPhone.getWidth();

            int[] l1 = {0, 0};
            etPassword.getLocationInWindow(l1);
            int left1 = l1[0],
                    top1 = l1[1],
                    bottom1 = top1 + etPassword.getHeight(),
                    right1 = left1 + etPassword.getWidth();

            if ((event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else if ((event.getX() > left1 && event.getX() < right1
                    && event.getY() > top1 && event.getY() < bottom1)) {
                // 点击的是密码输入框区域，保留点击密码EditText的事件
                return false;
            }
            return true;
        }
        return false;
    }
}
