/*
 * Runs the sign-up screen in lifecycle order: beforeCreate makes the window fullscreen and
 * measures the status bar, and initView sizes the spacer from that height, makes the password and
 * builds the agreement text. Clicks change the shared fields sex and invite_num, and commit checks
 * the sex, the in-flight flag and the agreement before prepareLogin and login send sex, password
 * and invitation code. On success saveUserInfo stores the same password with the returned account,
 * connects the IM client and opens the next screen. loggingIn is set by prepareLogin and cleared
 * only in login's callbacks.
 */
package com.mm.michat.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.model.PersonalInfo;

import unnamed.CryptoUtils;
import unnamed.ChatManager;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.UserSession;
import unnamed.LoginRequestFactory;
import unnamed.ConfirmDialog;
import unnamed.RechargeHelper;
import unnamed.UserInfoNavigator;
import unnamed.PackageConfig;
import unnamed.Logger2;
import unnamed.ImClient;
import unnamed.ResultCallback;
import unnamed.StatusBarHelper2;

/**
 * Sex choice and one-tap registration: a random password is made, the server is asked to log in,
 * and the result is saved into the session.
 */
/**
 * Sign-up for a device without an account: pick boy or girl, optionally an invitation code, accept
 * the agreement, then the server creates the account (random password) and the app goes home (a
 * girl first completes her profile). Views are bound by ChooseSexActivityBinding.
 */
public class ChooseSexActivity extends MichatBaseActivity {
    public ImageView ivStatusbg;
    public EditText etInvieationcode;
    public LinearLayout llBoy;
    public ImageView ivBoy;
    public TextView tvBoy;
    public LinearLayout llGirl;
    public ImageView ivGirl;
    public TextView tvGirl;
    public CheckBox cbHint;
    public AlxUrlTextView tvUseagreement2;
    public RelativeLayout layoutUseagreement;
    public TextView tvCommit;
    public LinearLayout layoutInvateClick;
    public LinearLayout layoutInvateCode;
    public ImageView imgInvateTipsOff;
    public ImageView imgInvateTipsOn;

    /**
     * Read from the intent extra "registerType"; null if the starter did not pass it.
     */
    private String registerType;
    /**
     * Written in beforeCreate and read in initView, so beforeCreate must run first for the spacer
     * to get its size.
     */
    private int statusBarHeight = 0; // 状态栏的高度
    /**
     * Guards every click handler while a login request is in flight; cleared only in the success
     * or fail callbacks.
     */
    private boolean loggingIn = false;
    /**
     * Overwritten from the input box on every prepareLogin and then sent by login.
     */
    private String invite_num = ""; //邀请码


    /**
     * Both URLs are read from preferences in initView and are only used to build the agreement
     * links.
     */
    String protocolUrl = "";
    String privacyUrl = "";

    /**
     * "" until a choice is made, then "1" for the boy option or "2" for the girl option.
     */
    private String sex = "";


    /**
     * Empty until initView runs; login sends it and saveUserInfo stores this same value, so it
     * must not change between the two.
     */
    String password = "";

    @Override
    protected void getIntentData() {
        registerType = getIntent().getStringExtra("registerType");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 这个属性必须在setContentView前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);

        // 取不到状态栏高度时按20dp计算
        try {
            // The platform dimen may be absent; identifier 0 leaves the height at 0 so the 20dp
            // fallback below applies.
            int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(identifier);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.getInstance(), 20.0F);
            }
        } catch (Exception e) {
            // If anything above throws, the height keeps whatever was set before the failure,
            // possibly 0, which gives a zero-height spacer.
            Logger2.e(e.getMessage());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosesex;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void initView() {
        StatusBarHelper2.setup(this, true);
        // The status bar spacer is sized to the measured height, e.g. 20dp on a 3x screen gives
        // 60px.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(linearParams);
        // The spacer gets both its height and its top padding from the same status bar height.
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
        setImmersive(getResources().getColor(R.color.transparent0), false);
        // A fresh 12-character password is made each time the screen builds; it goes to the server
        // and is stored with the account the server answers with (saveUserInfo).
        password = StringUtils.randomString(12);
        // The agreement box starts unticked every time the view is built, so it has to be accepted
        // again on each visit.
        cbHint.setChecked(false);

        // "" is the default for both URLs when nothing has been stored.
        protocolUrl = new PreferenceStore(PreferenceStore.PREFS_NAME).getString("protocol_url", "");
        privacyUrl = new PreferenceStore(PreferenceStore.PREFS_NAME).getString("privacy_policy_url", "");

        // The links are built from stored URLs; if none were saved the hrefs are empty but the
        // text still shows.
        String content = "注册使用即为表示同意" + "<a href=\"" + protocolUrl + "\">" + "《使用协议》" + "</a>" + "" + "和" + "<a href=\"" + privacyUrl + "\">" + "《隐私协议》" + "</a>";
        tvUseagreement2.setSpanColor("#0066ff");
        tvUseagreement2.setText(content);

        // sex is "" here, so both options start unselected.
        updateSexSelection(sex);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_invate_click:
                if (loggingIn) {
                    ToastUtil.postShortToast("正在登录中...");
                    return;
                }
                // The two tip images always show the opposite visibility of each other and follow
                // the code box; the typed code stays in the field while it is hidden.
                if (layoutInvateCode.getVisibility() == View.GONE) {
                    layoutInvateCode.setVisibility(View.VISIBLE);
                    imgInvateTipsOn.setVisibility(View.VISIBLE);
                    imgInvateTipsOff.setVisibility(View.GONE);
                } else {
                    layoutInvateCode.setVisibility(View.GONE);
                    imgInvateTipsOn.setVisibility(View.GONE);
                    imgInvateTipsOff.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_boy:
                if (loggingIn) {
                    ToastUtil.postShortToast("正在登录中...");
                    return;
                }
                // Only the selection and the shared sex field change here; nothing is saved until
                // commit.
                sex = "1";
                updateSexSelection(sex);
                break;
            case R.id.ll_girl:
                if (loggingIn) {
                    ToastUtil.postShortToast("正在登录中。。。");
                    return;
                }
                sex = "2";
                updateSexSelection(sex);
                break;
            case R.id.tv_commit:
                // Commit is refused until a sex has been picked, before any other check.
                if (StringUtils.isEmpty(sex)) {
                    ToastUtil.postShortToast("请选择您的用户性别");
                    return;
                }
                // Sex is saved before the in-flight check, so a tap during login still overwrites
                // the stored value.
                UserSession.saveSex(sex);
                if (loggingIn) {
                    ToastUtil.postShortToast("正在登录中...");
                    return;
                }
                // Without the agreement box ticked, a dialog is shown instead; its confirm button
                // ticks the box and starts login itself.
                if (!cbHint.isChecked()) {
                    // An empty stored text falls back to the built-in agreement wording.
                    String configString = new PreferenceStore(PreferenceStore.PREFS_NAME).getString(PreferenceStore.privacyContentKey);
                    showAgreementDialog(StringUtils.isEmpty(configString) ?
                            "请确认本人已阅读，充分理解同意 《使用协议》 和 《隐私政策》 的内容条款；未满十八周岁禁止使用注册，如果你同意，请点击同意开始接受我们的服务。" : configString);
                    return;
                }

                prepareLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Called from the commit button or the dialog's confirm button; sets loggingIn before the
     * request so repeat taps are refused.
     */
    public void prepareLogin() {
        // The field is read whether or not the code box is shown, so a code typed earlier and then
        // hidden is still sent.
        invite_num = etInvieationcode.getText().toString().trim();
        // Keeps invite_num as "" rather than any other empty form so the request always gets a
        // string.
        if (StringUtils.isEmpty(invite_num)) {
            invite_num = "";
        }
        loggingIn = true;
        // The loading dialog stays up until one of login's callbacks dismisses it.
        LoadingDialog.showLoadingWithOptions(this, "登录中...", false, false);
        login();
    }

    private void showAgreementDialog(String content) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, false, false, content, "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining only unticks the box; no request is made and the screen stays
                        // as it was.
                        cbHint.setChecked(false);
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbHint.setChecked(true);
                // loggingIn was already checked before this dialog opened, so the confirm button
                // starts login without checking it again.
                prepareLogin();
            }
        });
        confirmDialog.show();
    }

    /**
     * Any value other than "1" or "2", including "", shows both options unselected.
     */
    private void updateSexSelection(String status) {
        // status.equals would throw on null; sex starts as "" and is only ever set to "1" or "2",
        // so it is never null here.
        if (status.equals("1")) {
            ivBoy.setImageResource(R.drawable.registered_selectedl_boy);
            tvBoy.setTextColor(getResources().getColor(R.color.TextColorPrimary));
            ivGirl.setImageResource(R.drawable.registered_normal_girl);
            tvGirl.setTextColor(getResources().getColor(R.color.TextColorFinal));
        } else if (status.equals("2")) {
            ivBoy.setImageResource(R.drawable.registered_normal_boy);
            tvBoy.setTextColor(getResources().getColor(R.color.TextColorFinal));
            ivGirl.setImageResource(R.drawable.registered_selectedl_girl);
            tvGirl.setTextColor(getResources().getColor(R.color.TextColorPrimary));
        } else {
            ivBoy.setImageResource(R.drawable.registered_normal_boy);
            tvBoy.setTextColor(getResources().getColor(R.color.TextColorFinal));
            ivGirl.setImageResource(R.drawable.registered_normal_girl);
            tvGirl.setTextColor(getResources().getColor(R.color.TextColorFinal));
        }
    }


    public void login() {

        // Both callbacks dismiss the loading dialog and clear loggingIn so the user can retry.
        LoginRequestFactory.requestLogin(sex, password, invite_num, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast straight to PersonalInfo, so the request must deliver that
                // type.
                handleInfo((PersonalInfo) data);
            }

            // A plain helper inside the callback, not an override, so the dismiss and flag reset
            // stay together for the success path.
            public void handleInfo(final PersonalInfo info) {
                LoadingDialog.dismissLoading();
                // A null result is treated as a parse failure; nothing is saved and the screen
                // stays.
                if (info != null) {
                    saveUserInfo(info);
                } else {
                    ToastUtil.postShortToast("数据解析失败，请检查后重试");
                }
                // Cleared after saveUserInfo, which has already called finish on success, so a
                // retry is only possible after a null result.
                loggingIn = false;
            }

            @Override
            public void onError(String url, int code, String error) {
                LoadingDialog.dismissLoading();
                // Code -1 gets a fixed network message; other codes show the server's text as
                // given.
                if (code == -1) {
                    ToastUtil.postShortToast("网络连接失败，请检查后重试");
                } else {
                    ToastUtil.postShortToast(error);
                }
                loggingIn = false;
            }
        });
    }

    private void saveUserInfo(final PersonalInfo info) {
        // The chat manager is bound to the new user id before any session field is saved.
        ChatManager.getInstance().bindUser(this, info.userid);
        // An empty phone field leaves the stored phone values unchanged.
        if (!StringUtils.isEmpty(info.phone)) {
            // The phone number arrives encrypted and is decrypted with the session token and a
            // package key before it is stored.
            String phoneString = CryptoUtils.decrypt(info.phone, MiChatApplication.sessionToken, PackageConfig.phoneDecryptKey);
            UserSession.setPhone(phoneString);
            UserSession.saveBindPhonenumber(phoneString);
        }
        UserSession.setUserid(info.userid);
        // The password is written twice through two different setters, and both carry the value
        // made in initView.
        UserSession.setPassword(password);
        UserSession.setUsersig(info.usersig);
        UserSession.setSex(sex);
        UserSession.setUsernum(info.usernum);
        UserSession.savePassword(password);
        // Session fields are set first, then committed and saved together.
        UserSession.syncMemoryToStoreIfLoggedIn();
        UserSession.save();

        // The analytics key from the reply goes to the system-settings store, not to the default
        // preferences.
        new PreferenceStore(PreferenceStore.sysSettingKey).saveString("umappkey", info.umappkey);

        // The IM connection starts only after the session has been committed and saved.
        ImClient.getInstance().connect();

        // Sex "2" goes to quick setup; sex "1" skips it, marks setting done and opens the home
        // page. Either way this screen then closes.
        if (!sex.equals("1")) {
            RechargeHelper.openQuickSetup(this, false);
        } else {
            PreferenceStore.saveBoolean("SettingParam", true);
            UserInfoNavigator.openHomePage(this, "first");
        }
        finish();

    }
}
