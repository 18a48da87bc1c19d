/*
 * Read-only screen for the bound phone number. The number is chosen once in onCreate, from the
 * "mode" extra or else from the stored value, then masked and shown. onViewClicked opens
 * ChangeBindPhoneActivity.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.StringUtils;
import unnamed.UserSession2;

/**
 * Shows the phone number the account is bound to (extra "mode", as UserInfoNavigator.openBindPhone
 * passes it; the stored number otherwise), with the middle digits hidden, and offers to change it.
 */
public class BindPhoneStatusActivity extends MichatBaseActivity {

    public TextView bindedphonenumber;
    public RoundButton rbChangephonenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        String phone = getIntent().getStringExtra("mode");
        // Both null and empty extras fall back to the stored number.
        if (StringUtils.isEmpty(phone)) {
            phone = UserSession2.getBindPhone();
        }
        bindedphonenumber.setText("已绑定手机号：" + mask(phone));
        rbChangephonenumber.setText("更换手机号");
    }

    /** 13812345678 → 138****5678; shorter texts are shown as they are. */
    private static String mask(String phone) {
        // Anything below 7 characters is shown unmasked, and null becomes an empty string. For
        // example, "12345" is shown as it is.
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        // The result keeps the first three and the last four characters, so only the characters in
        // between are replaced by four stars.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone_status;
    }

    public void onViewClicked(View view) {
        // Only the change button is handled. Clicks on any other view are ignored.
        if (view.getId() == R.id.rb_changephonenumber) {
            startActivity(new Intent(this, ChangeBindPhoneActivity.class));
        }
    }
}
