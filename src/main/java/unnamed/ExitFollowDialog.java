/*
 * Builds a two-button confirm dialog on ConfirmDialog2. The constructor sets the message and wires
 * both buttons to one listener, and the chainable setters then restyle those buttons or change how
 * the dialog can be dismissed. The click handlers shown only call the listener, passing it the
 * dialog so it can close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Asked when a viewer leaves a room whose anchor they do not follow: the tip, a button to leave
 * only and one to follow the anchor and leave. The listener hears confirm true for the follow
 * button and false for leaving only.
 */
public class ExitFollowDialog extends ConfirmDialog2 {

    public interface ExitFollowListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * listener must not be null, because both click handlers call it without a check.
     */
    public ExitFollowDialog(Context context, int theme, String exitTip, String followText, String exitText, final ExitFollowListener listener) {
        super(context, theme);
        setMessage(exitTip);
        setNegativeButton(exitText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ExitFollowDialog.this, false);
            }
        });
        setPositiveButton(followText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ExitFollowDialog.this, true);
            }
        });
    }

    /**
     * Replaces the text of the leave-only button, which the constructor set from exitText.
     */
    public ExitFollowDialog setCancelText(String text) {
        negativeView.setText(text);
        return this;
    }

    /**
     * Replaces the text of the follow button, which the constructor set from followText.
     */
    public ExitFollowDialog setSubmitText(String text) {
        positiveView.setText(text);
        return this;
    }

    /** Whether a tap outside or the back key closes the dialog. */
    public ExitFollowDialog setDismissible(boolean dismissible) {
        setCancelable(dismissible);
        setCanceledOnTouchOutside(dismissible);
        return this;
    }

    /**
     * color must be a form Color.parseColor accepts, such as "#333333"; an unknown form throws
     * IllegalArgumentException.
     */
    public ExitFollowDialog setCancelTextColor(String color) {
        negativeView.setTextColor(Color.parseColor(color));
        return this;
    }

    public ExitFollowDialog setSubmitTextColor(String color) {
        positiveView.setTextColor(Color.parseColor(color));
        return this;
    }
}
