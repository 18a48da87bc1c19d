/*
 * Shows a centered loading dialog, built from the view_dialog_loading layout, that the user cannot
 * close. Touches outside it are refused and the back key is swallowed, so only code calling
 * dismiss() closes it.
 */
package com.mm.michat.login.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;

import android.support.v4.app.SharedElementCallback;

public class LoadingDialog extends BaseCenterDialog {
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_dialog_loading;
    }

    @Override
    public void setExitSharedElementCallback(SharedElementCallback listener) {
        super.setExitSharedElementCallback(listener);
    }

    /**
     * @return 是否在点击外面可以消失 不可以消失
     */
    @Override
    public boolean isCancelableOnTouchOutside() {
        // Returning false keeps the dialog open on outside touches. Together with the back-key
        // listener, this leaves dismiss() as the way to close it.
        return false;
    }
    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                Bundle savedInstanceState) {
        // This is set before super.onCreateView and needs getDialog() to be non-null here. It
        // returns true for every back-key event, press and release alike, which consumes them;
        // other keys return false and keep their normal handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //拦截返回键，防止对话框被关闭
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });



        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
