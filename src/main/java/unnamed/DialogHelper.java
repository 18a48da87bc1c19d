/*
 * Forwards every argument unchanged to LiveRoomUtils.showWarmCenterTips, so callers outside the
 * live room reach the same confirm/cancel tips dialog through one method.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.mm.michat.zego.dialog.CenterTipsDialog;

/**
 * The centred tips dialog with a confirm and a cancel button.
 */
public class DialogHelper {

    /** The "温馨提示" tips dialog with the text and the two buttons. */
    public static void showCenterTips(FragmentManager fragmentManager, String describe, String sureText, String cancelText,
                                      CenterTipsDialog.TipsDialogListener listener) {
        LiveRoomUtils.showWarmCenterTips(fragmentManager, describe, sureText, cancelText, listener);
    }
}
