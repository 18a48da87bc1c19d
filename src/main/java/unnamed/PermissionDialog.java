/*
 * Adds no behaviour to CustomDialog: the constructor passes all four arguments through unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * Asks the user to grant a permission: the yes/no dialog of {@link CustomDialog} with the
 * permission text as its content.
 */
public class PermissionDialog extends CustomDialog {

    public PermissionDialog(Context context, int theme, String content, OnConfirmListener listener) {
        super(context, theme, content, listener);
    }

    /**
     * Told which button was pressed; yes is the confirm button.
     */
    public interface OnConfirmListener extends CustomDialog.CustomDialogListener {
    }
}
