/*
 * Null-safe: a null input is inactive, and isShown also requires every ancestor to be visible.
 */
package unnamed;

import android.widget.EditText;

/**
 * Whether the user is typing in an input: it exists, is shown and has the focus.
 */
public class InputStateHelper {

    public static boolean isInputActive(EditText input) {
        return input != null && input.isShown() && input.hasFocus();
    }
}
