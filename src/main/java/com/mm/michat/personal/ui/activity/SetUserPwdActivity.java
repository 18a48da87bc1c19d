/*
 * onCreate decides the mode once from the bound phone number and shows one of two input groups.
 * onViewClicked sends the done button to commit, the eye icons to toggle and the forget link to
 * the reset page. commit reads the group for the current mode, checks it locally and only then
 * sends updateFieldValue with "pwd". The session is updated and the page closed only after the
 * server reports success.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * The login password (account security, SystemSettingAccountActivity). An account with a bound
 * phone number sets a password for logging in with that number (the number is shown, the password
 * typed twice); an account without one changes its password (old one, new one twice, with
 * "忘记密码" opening ForgetUserLoginActivity). The password is saved as the profile field "pwd"
 * (AccountApi.updateFieldValue) and then kept as the session password the requests carry.
 */
public class SetUserPwdActivity extends MichatBaseActivity {

    /**
     * The shortest password commit accepts, measured after trimming. The set-password hint shows
     * the same number.
     */
    private static final int MIN_LENGTH = 6;

    public RelativeLayout rlTitlebar;
    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public TextView tvHint;
    public TextView tvPhonenumber;
    public EditText etPassword;
    public EditText etPasswordagain;
    public TextView tvHint2;
    public LinearLayout llSetuserloginpwd;
    public EditText etOldpwd;
    public TextInputLayout textInputLayoutName;
    public EditText etNewpwd;
    public EditText etNewpwdagain;
    public LinearLayout llChangeuserloginpwd;
    public TextView tvCommit;
    public ImageView ivHidepassword;
    public ImageView ivHidepassword2;
    public TextView tvForgetloginpwd;

    /**
     * True when a phone number is bound, which selects the set-password group. False selects the
     * change-password group with its old-password check.
     */
    private boolean settingMode;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String phone = UserSession.getBindPhonenumber();
        settingMode = !StringUtils.isEmpty(phone);
        tvCentertitle.setText(settingMode ? "设置登录密码" : "修改登录密码");
        tvCommit.setText("完成");
        llSetuserloginpwd.setVisibility(settingMode ? View.VISIBLE : View.GONE);
        llChangeuserloginpwd.setVisibility(settingMode ? View.GONE : View.VISIBLE);
        if (settingMode) {
            tvHint.setText("设置密码后可使用手机号和密码登录");
            tvPhonenumber.setText(phone);
            tvHint2.setText("密码不少于" + MIN_LENGTH + "位");
        }
        tvForgetloginpwd.setText("忘记密码");
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_user_pwd;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                commit();
                break;
            case R.id.iv_hidepassword:
                // Only the two set-password fields have eye icons.
                toggle(etPassword, ivHidepassword);
                break;
            case R.id.iv_hidepassword2:
                toggle(etPasswordagain, ivHidepassword2);
                break;
            case R.id.tv_forgetloginpwd:
                UserInfoNavigator.openForgetPassword(this, UserSession.getBindPhonenumber());
                break;
            default:
                break;
        }
    }

    /** Shows the password in clear text, or hides it again. */
    private void toggle(EditText editText, ImageView icon) {
        // The icon's selected state records whether the text is currently shown.
        boolean shown = !icon.isSelected();
        icon.setSelected(shown);
        editText.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end after the text is redrawn.
        editText.setSelection(editText.getText().length());
    }

    private void commit() {
        String password;
        String again;
        if (settingMode) {
            password = etPassword.getText().toString().trim();
            again = etPasswordagain.getText().toString().trim();
        } else {
            String old = etOldpwd.getText().toString().trim();
            // The old password is checked against the session's copy before any request is sent,
            // so a wrong one never reaches the server.
            if (StringUtils.isEmpty(old) || !old.equals(UserSession.getPassword())) {
                ToastUtil.showShortToastCenter(this, "原密码不正确");
                return;
            }
            password = etNewpwd.getText().toString().trim();
            again = etNewpwdagain.getText().toString().trim();
        }
        // Both checks run on trimmed text, length first. For example, "abc12" (5 characters) fails
        // here, while "abc123" against "abc124" fails the next check.
        if (password.length() < MIN_LENGTH) {
            ToastUtil.showShortToastCenter(this, "密码不少于" + MIN_LENGTH + "位");
            return;
        }
        if (!password.equals(again)) {
            ToastUtil.showShortToastCenter(this, "两次输入的密码不一致");
            return;
        }
        final String newPassword = password;
        // The value is copied into a final local so the callback can use it.
        AccountApi.getInstance().updateFieldValue("pwd", newPassword, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // Both UserSession setters get the new password only after the server accepts it.
                // A failure leaves them unchanged and the page open.
                UserSession.setPassword(newPassword);
                UserSession.savePassword(newPassword);
                ToastUtil.postShortToast("密码设置成功");
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 shows a fixed network-failure text, and any other failure shows the
                // server's message.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }
}
