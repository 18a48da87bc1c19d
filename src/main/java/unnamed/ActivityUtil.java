/*
 * Wraps the input method service to show and hide the keyboard, and measures a text view's font.
 * The many aliases all route to showSoftKeyboard, hideSoftKeyboard or getFontHeight, so behaviour
 * changes belong there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The soft keyboard (show for a field, hide for a field or a whole screen), closing a screen
 * with its keyboard, and the font height of a text view, used as the size of inline emoticons.
 */
public class ActivityUtil {

    public static void showSoftKeyboard(EditText editText) {
        // The field is made focusable first because requestFocus fails on a view that cannot take
        // focus, and the keyboard only opens for a focused field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    public static void showKeyboard(EditText editText) {
        showSoftKeyboard(editText);
    }

    public static void showSoftInput(EditText editText) {
        showSoftKeyboard(editText);
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding is keyed to the window token, so any view in the window will do, not only the
            // focused field.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftKeyboard(view);
    }

    public static void hideSoftInput(View view) {
        hideSoftKeyboard(view);
    }

    /** Hides the keyboard of the screen's focused view. */
    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view lends its window token, so the keyboard is
            // still hidden.
            focus = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(focus);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /** Hides the keyboard and closes the screen. */
    public static void finishActivity(Activity activity) {
        // The keyboard is hidden before finish so it does not stay open over the screen below.
        hideSoftKeyboard(activity);
        activity.finish();
    }

    /** The height of the view's font, in pixels. */
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        // bottom minus top spans the whole font, from highest ascent to lowest descent. For
        // example, top -18.6 and bottom 4.9 give 23.5, rounded up to 24 pixels.
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    public static int getEmojiSize(TextView textView) {
        return getFontHeight(textView);
    }

    public static int getLineWidth(TextView textView) {
        return getFontHeight(textView);
    }

    public static int getLayoutInfo(TextView textView) {
        return getFontHeight(textView);
    }
}
