package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.BoolHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;

/**
 * Shown by the splash while the account is locked (LockSelfAccountDialog): asks for the lock
 * password and, when it matches the stored one, posts BoolHolder(true) so start-up goes on.
 * Cancelling closes the app's start screen.
 */
public class DeblockingAccountDialog extends BaseCenterDialog {
    EditText etPassword;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setCancelable(false);
        setDimAmount(0.7);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_deblockingaccount;
    }

    @Override
    public void initView(View view) {
        etPassword = (EditText) view.findViewById(R.id.et_lockpd);
        TextView commit = (TextView) view.findViewById(R.id.tv_commit);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancle);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stored = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.lockPasswordKey, "");
                if (etPassword.getText().toString().trim().equals(stored)) {
                    dismiss();
                    EventBus.getDefault().post(new BoolHolder(true));
                } else {
                    ToastUtil.postShortToast("密码错误");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }
}
