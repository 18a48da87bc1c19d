package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.mm.michat.zego.dialog.CenterTipsDialog;

/**
 * The app's plain alert builder (the support library's AlertDialog.Builder under the names the
 * callers use) and the centred tips dialog with a confirm and a cancel button.
 */
public class DialogHelper {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }

    public static class DialogBuilder extends AlertDialog.Builder {

        public DialogBuilder(Context context) {
            super(context);
        }

        public DialogBuilder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }

    /** The "温馨提示" tips dialog with the text and the two buttons. */
    public static void showCenterTips(FragmentManager fragmentManager, String describe, String sureText, String cancelText,
                                      CenterTipsDialog.TipsDialogListener listener) {
        LiveRoomUtils.showWarmCenterTips(fragmentManager, describe, sureText, cancelText, listener);
    }
}
