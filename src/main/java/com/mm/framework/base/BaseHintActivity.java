/*
 * Gives every screen toasts that use the activity as context, and a single reusable ProgressDialog
 * whose text and cancel behaviour are reset on each show call.
 */
package com.mm.framework.base;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Activity with the hints every screen shows: short and long toasts and one loading dialog
 * (plain, for actions, and for actions with progress text). Fragments reach these through their
 * host, so the host must be one of these.
 */
public class BaseHintActivity extends AppCompatActivity {

    /**
     * Created on first use and kept for the activity's life; all loading variants go through this
     * one field, so the show methods never stack two dialogs.
     */
    protected ProgressDialog loadingDialog;

    public void showShortToast(int msgId) {
        showShortToast(getString(msgId));
    }

    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int msgId) {
        showLongToast(getString(msgId));
    }

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Back cancels this one, but a touch outside does not, since that is switched off when the
     * dialog is created.
     */
    public void showLoading(String message) {
        showLoadingDialog(message, true);
    }

    /**
     * Loading shown while an action runs; it cannot be cancelled with Back.
     */
    public void showActionLoading(String message) {
        showLoadingDialog(message, false);
    }

    /**
     * Same as showActionLoading; calling it again while it shows only changes the text, so
     * callers can post progress ("上传中 40%").
     */
    public void showActionLoadingProgress(String message) {
        showLoadingDialog(message, false);
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog(String message, boolean cancelable) {
        // A finishing activity gets no dialog, so none is shown for a window that is being torn
        // down.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Set on every call, so switching from showLoading to an action variant while the dialog
        // is up also stops Back from cancelling it.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setMessage(message);
        // If it is already showing, only the message and the cancel flag change and show is not
        // called again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away so the dialog is not left on a destroyed window;
        // dismissLoading does nothing if the dialog was never created or is hidden.
        dismissLoading();
        super.onDestroy();
    }
}
