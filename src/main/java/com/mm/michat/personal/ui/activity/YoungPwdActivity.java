/*
 * onCreate works out from the extra whether the mode is being closed and sets the titles to match.
 * The code input calls submit once all its boxes are filled. submit sends the mode and the
 * password; on success it stores the new value and posts two events; on failure it clears the
 * boxes so the user can type again.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.ValueWrapper;
import unnamed.YoungModeEvent;
import com.mm.michat.personal.widget.VerificationCodeEditText;

/**
 * Password page of the teenager mode (extra "type": "close" turns the mode off, anything else
 * turns it on). The four digits typed are sent with the mode ("1" on, "0" off); the server sets
 * the password when turning on and checks it when turning off. On success the mode is stored
 * for this account ("1" on, "2" off), announced to the home and settings screens, and the page closes.
 */
public class YoungPwdActivity extends MichatBaseActivity {

    public ImageView ivStatusbg;
    public TextView tvCentertitle;
    public ImageView ivTopback;
    public RelativeLayout rlTitlebar;
    public TextView tvPasswordtitle;
    public TextView tvPasswordhint;
    public VerificationCodeEditText vcedpassword;
    public LinearLayout llSetpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The value is final so the input listener can capture it; the page's mode is fixed for
        // its whole life.
        final boolean closing = "close".equals(getIntent().getStringExtra("type"));
        tvCentertitle.setText("青少年模式");
        tvPasswordtitle.setText(closing ? "输入密码" : "设置密码");
        tvPasswordhint.setText(closing ? "请输入开启青少年模式时设置的密码" : "开启青少年模式需先设置独立密码");
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vcedpassword.setOnInputCompleteListener(new VerificationCodeEditText.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String text) {
                // Fires each time the input reaches its full length, four digits by default, so a
                // failed attempt can be followed by a new one without any button.
                submit(closing, text);
            }
        });
    }

    private void submit(final boolean closing, String password) {
        // The mode sent differs from the one stored on success: turning off sends "0" but stores
        // "2", and turning on sends and stores "1".
        AccountApi.getInstance().submitModePassword(closing ? "0" : "1", password, new DataCallback<String>() {
            @Override
            public void onSuccess(String message) {
                String model = closing ? "2" : "1";
                // The value is set in the session and also saved, so the detail page's next
                // onResume and later reads of the stored mode both see it.
                UserSession.setAdolescentModel(model);
                UserSession.saveAdolescentModel(model);
                // home reloads its settings and tabs for the mode; the settings screen closes
                EventBus.getDefault().post(new YoungModeEvent(model));
                EventBus.getDefault().post(new ValueWrapper(model));
                // The server's message is preferred; when it is empty, the text matching the
                // direction is shown.
                ToastUtil.postShortToast(StringUtils.isEmpty(message) ? (closing ? "青少年模式已关闭" : "青少年模式已开启") : message);
                finish();
            }

            @Override
            public void onFail(int code, String message) {
                // Emptying the boxes lets the user retype; the empty text is shorter than the full
                // length, so it does not trigger another submit.
                vcedpassword.setText("");
                ToastUtil.postShortToast(message);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_young_pwd;
    }
}
