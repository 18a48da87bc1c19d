/*
 * Sets up a two-stage page in onCreate. Without a bound number it disables the code box, hides the
 * button and stops there. Otherwise tvCommit asks for a code, and the six-digit box calls verify
 * once it is full. requestCode disables the button and, on success, starts a one-second countdown
 * on the main-thread handler through tick. verify chains verifyPhoneCode and submitModePassword,
 * and only the second success updates UserSession and posts the events.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.AccountInfo;
import unnamed.CryptoUtils;
import unnamed.DataCallback;
import unnamed.DeviceUtils;
import unnamed.PackageConfig;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ValueWrapper;
import unnamed.YoungModeEvent;

/**
 * Forgotten teenager-mode password (YoungDetailActivity "忘记密码"): a code is sent to the bound
 * phone number (the app's own server channel, as the register page asks for one), and the code
 * typed (six digits) is checked by AccountApi.verifyPhoneCode; once it passes the checked number stands for the
 * mode's password: the mode is turned off on the server, stored and announced as YoungPwdActivity does ("2"),
 * and the page closes. Without a bound number there is
 * nothing to send the code to, and the page says so.
 */
public class ForgetYoungPwdActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public RelativeLayout rlTitlebar;
    public TextView tvCodetitle;
    public TextView tvPhonenumhint;
    public TextView tvHint;
    public VerificationCodeEditText vcedCode;
    public LinearLayout llSetpager;
    public TextView tvCommit;

    /**
     * The bound number is read once in onCreate. requestCode and verify are wired only when it is
     * non-empty, so both can rely on it.
     */
    private String phone;
    private int countdownSeconds;
    /**
     * Uses the main looper, so tick always changes the button on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tvCentertitle.setText("忘记密码");
        tvCodetitle.setText("输入验证码");
        phone = UserSession.getBindPhonenumber();
        vcedCode.setFigures(6);
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (StringUtils.isEmpty(phone)) {
            tvPhonenumhint.setText("当前账号未绑定手机号，无法通过验证码关闭青少年模式");
            tvCommit.setVisibility(View.GONE);
            vcedCode.setEnabled(false);
            return;
        }
        tvPhonenumhint.setText("验证码将发送至绑定手机号 " + mask(phone));
        tvCommit.setText("获取验证码");
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        vcedCode.setOnInputCompleteListener(new VerificationCodeEditText.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String text) {
                verify(text);
            }
        });
    }

    /**
     * Keeps the first three and last four characters: "12345678901" becomes "123****8901";
     * anything shorter than seven characters is shown whole.
     */
    private static String mask(String phone) {
        if (phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private void requestCode() {
        // Sends the number with a fixed "+86" area code and the device id, serialised by Gson and
        // encrypted with the session token.
        String userInfo = CryptoUtils.encrypt(new Gson().toJson(new AccountInfo(phone, "+86", DeviceUtils.getDeviceUdid()), AccountInfo.class),
                MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        // An empty encryption result ends here, before the button is disabled, so it stays
        // tappable.
        if (StringUtils.isEmpty(userInfo)) {
            return;
        }
        // Disabled before the call so repeated taps cannot start overlapping requests; only a
        // failure or the end of the countdown turns it back on.
        tvCommit.setEnabled(false);
        new AccountApi().fetchUserInfo(userInfo, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                tvHint.setText("验证码已通过短信发送至 " + mask(phone));
                countdownSeconds = 60;
                // post runs tick at once, so the first label is "59秒后重发". It then drops by one
                // each second to 1, after which the button reads "重新获取" and works again.
                handler.post(tick);
            }

            @Override
            public void onFail(int code, String message) {
                tvCommit.setEnabled(true);
                ToastUtil.postShortToast(code == -1 ? "网络失败，请稍后再试" : message);
            }
        });
    }

    /**
     * Reposts itself every second while countdownSeconds stays above zero, decrementing before it
     * shows the count; onDestroy removes any pending run.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds <= 0) {
                tvCommit.setText("重新获取");
                tvCommit.setEnabled(true);
            } else {
                tvCommit.setText(countdownSeconds + "秒后重发");
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void verify(String code) {
        // The number is encrypted as in requestCode, but here an empty result falls back to the
        // plain number instead of stopping.
        String t = CryptoUtils.encrypt(phone, MiChatApplication.sessionToken, PackageConfig.cryptoParam);
        if (StringUtils.isEmpty(t)) {
            t = phone;
        }
        new AccountApi().verifyPhoneCode(code, t, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // Reached only after the code passed, so the mode is never changed on an unchecked
                // code.
                AccountApi.getInstance().submitModePassword("0", "", new DataCallback<String>() {
                    @Override
                    public void onSuccess(String message) {
                        // The in-memory and stored values both become "2" before the events go
                        // out, so anything reading UserSession on receipt already sees it.
                        UserSession.setAdolescentModel("2");
                        UserSession.saveAdolescentModel("2");
                        EventBus.getDefault().post(new YoungModeEvent("2"));
                        EventBus.getDefault().post(new ValueWrapper("2"));
                        ToastUtil.postShortToast(StringUtils.isEmpty(message) ? "青少年模式已关闭" : message);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.postShortToast(message);
                    }
                });
            }

            @Override
            public void onFail(int code, String message) {
                // A rejected code empties the box, so six fresh digits can be typed and call
                // verify again.
                vcedCode.setText("");
                ToastUtil.postShortToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_young_pwd;
    }
}
