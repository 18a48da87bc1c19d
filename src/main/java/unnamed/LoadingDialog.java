/*
 * Shows one transparent-backed wait dialog with a message, held in static fields so later calls
 * can change its text, dismiss it or ask whether one is held. Every show method first dismisses
 * the held dialog, then builds a new one from the same style and layout, and they differ only in
 * how cancelling is set. A failure while building leaves no dialog held.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mm.michat.R;

public class LoadingDialog {
    /**
     * Only one dialog is tracked; showing another dismisses the earlier one first.
     */
    public static Dialog dialog;
    /**
     * Text view inside the held dialog; it is set and cleared together with dialog.
     */
    static TextView messageView;

    public static void showLoading(Context context, String message) {
        // Dismissing first keeps at most one dialog referenced, so an earlier one is not left on
        // screen with no handle.
        dismissLoading();
        try {
            dialog = new Dialog(context, R.style.progress_dialog);
            dialog.setContentView(R.layout.wait_dialog);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            messageView = dialog.findViewById(R.id.id_tv_loadingmsg);
            messageView.setText(message);
            dialog.show();
        } catch (Exception e) {
            // Clearing the reference keeps isShowing from reporting a dialog that failed to build
            // or show.
            dialog = null;

            e.printStackTrace();
        }

    }

    /**
     * The back key can always cancel this dialog; the flag only decides whether a touch outside it
     * cancels.
     */
    public static void showLoadingCancelable(Context context, String message, boolean cancelable) {
        dismissLoading();
        try {
            dialog = new Dialog(context, R.style.progress_dialog);
            dialog.setContentView(R.layout.wait_dialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            messageView = dialog.findViewById(R.id.id_tv_loadingmsg);
            messageView.setText(message);
            dialog.show();
        } catch (Exception e) {
            dialog = null;

            e.printStackTrace();
        }

    }

    /**
     * Both back-key and outside-touch cancelling come from the caller.
     */
    public static void showLoadingWithOptions(Context context, String message, boolean cancelable, boolean canceledOnTouchOutside) {
        dismissLoading();
        try {
            dialog = new Dialog(context, R.style.progress_dialog);
            dialog.setContentView(R.layout.wait_dialog);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            messageView = dialog.findViewById(R.id.id_tv_loadingmsg);
            messageView.setText(message);
            dialog.show();
        } catch (Exception e) {
            dialog = null;

            e.printStackTrace();
        }

    }

    /**
     * Only outside touches are turned off here; cancelable is left at the Dialog default.
     */
    public static void showLoadingNotCancelable(Context context, String message) {
        dismissLoading();
        try {
            dialog = new Dialog(context, R.style.progress_dialog);
            dialog.setContentView(R.layout.wait_dialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            messageView = dialog.findViewById(R.id.id_tv_loadingmsg);
            messageView.setText(message);
            dialog.show();
        } catch (Exception e) {
            dialog = null;

            e.printStackTrace();
        }

    }

    /**
     * Does nothing when no dialog is held, since messageView is cleared along with it.
     */
    public static void updateMessage(String message) {
        try {
            if (messageView != null)
                messageView.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void dismissLoading() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                // Both references are cleared only after dismiss returns; if it throws, they stay
                // set.
                messageView = null;
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isShowing() {
        try {
            // Reports whether a reference is held, not whether the window is visible; only
            // dismissLoading or a failed show clear it.
            return dialog != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
