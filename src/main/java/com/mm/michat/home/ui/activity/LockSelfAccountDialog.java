/*
 * A centred dialog that sets an account lock password. It has two entry fields, a checkbox that
 * switches both between shown and masked text, a clear button for each field, and a commit that
 * checks the input before writing to the shared preference store. bindView must run before any
 * click, because it fills the view fields through ButterKnife; onDestroyView releases that
 * binding. A successful commit writes the password and the lock flag, then closes the dialog. A
 * failed check shows a toast and leaves the dialog open.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import unnamed.PreferenceStore;
import unnamed.ToastUtil;

/**
 * Locks the own account with a password ("me" menu in://lockaccount): the password is typed
 * twice; when both match it is stored with the lock flag, and from the next start the splash asks
 * for it (DeblockingAccountDialog) before the app opens.
 */
public class LockSelfAccountDialog extends BaseCenterDialog {
    /**
     * Kept from bindView so onDestroyView can release the bound views. It stays null if bindView
     * never ran, which is why onDestroyView checks it.
     */
    Unbinder unbinder;
    public TextView tvLocktitle;
    public TextView tvHint;
    public EditText etLockpd;
    public EditText etLockpdagain;
    public CheckBox ishidepd;
    public TextView tvCancle;
    public TextView tvCommit;
    public LinearLayout llLockaccount;
    public ImageView ivClose;
    public ImageView cleanpd;
    public ImageView cleanagainpd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
        setDimAmount(0.7);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_lockselfaccount;
    }

    @Override
    public void bindView(View view) {
        // Fills the public view fields through LockSelfAccountDialog_ViewBinder. It must come
        // before the listener below, which uses ishidepd and both entry fields.
        unbinder = ButterKnife.bind(this, view);
        ishidepd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means the text is shown. Both fields always switch together, so they
                // never differ in whether they are masked.
                if (isChecked) {
                    etLockpd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etLockpdagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etLockpd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etLockpdagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Acts on the id of the clicked view. Ids that are not listed do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.cleanpd:
                etLockpd.setText("");
                break;
            case R.id.cleanagainpd:
                etLockpdagain.setText("");
                break;
            case R.id.tv_commit:
                // Both entries are trimmed before they are compared, so "abc " and "abc" match,
                // and an entry of only spaces counts as empty.
                String password = etLockpd.getText().toString().trim();
                String again = etLockpdagain.getText().toString().trim();
                // Only the first entry is tested for emptiness. Once it is non-empty, the equality
                // check below also rejects an empty second entry.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.postShortToast("请输入密码");
                    return;
                }
                if (!password.equals(again)) {
                    ToastUtil.postShortToast("两次输入的密码不一致");
                    return;
                }
                // The password and the lock flag go into the same system-settings store. Both are
                // written before the dialog is dismissed.
                PreferenceStore store = new PreferenceStore(PreferenceStore.sysSettingKey);
                store.saveString(PreferenceStore.lockPasswordKey, password);
                store.put(PreferenceStore.isLockKey, true);
                ToastUtil.postShortToast("账号已锁定，下次打开需输入密码");
                dismiss();
                break;
        }
    }
}
