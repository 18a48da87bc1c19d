/*
 * Extends ConfirmDialog2 with extra constructors and builder-style setters that each return this,
 * so calls can be chained. The setters act directly on the inherited message, cancel and confirm
 * views. build adds nothing and returns the same dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * The centred alert of {@link ConfirmDialog2}, also made with a message and a
 * {@link ConfirmClickListener} told which button was pressed, or with the texts and listeners of
 * both buttons at once.
 */
public class ConfirmDialog extends ConfirmDialog2 {

    public interface ConfirmClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, String title, String message, boolean closeActivity) {
        super(context, title, message, closeActivity);
    }

    /** Cancel ("取消") and confirm ("确定") buttons, both reported to the listener. */
    public ConfirmDialog(Context context, int theme, String message, final ConfirmClickListener listener) {
        // The listener must not be null, since both button handlers call it directly: false for
        // cancel, true for confirm.
        super(context, theme);
        setMessage(message);
        setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ConfirmDialog.this, false);
            }
        });
        setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(ConfirmDialog.this, true);
            }
        });
    }

    public ConfirmDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside, String message, String cancelText,
                         View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        super(context);
        // Both cancel flags are applied before the buttons are set. Only the cancel text is
        // configurable here; the confirm text is fixed.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setMessage(message);
        setNegativeButton(cancelText, cancelListener);
        setPositiveButton("确定", confirmListener);
    }

    @Override
    public ConfirmDialog build() {
        return this;
    }

    public ConfirmDialog setTitleText(String title) {
        setTitle(title);
        return this;
    }

    public ConfirmDialog setContentText(String message) {
        setMessage(message);
        return this;
    }

    public ConfirmDialog setCancelOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        // Changes only the text of the existing button view; the click handler set earlier stays.
        negativeView.setText(text);
        return this;
    }

    public ConfirmDialog setSubmitText(String text) {
        positiveView.setText(text);
        return this;
    }

    /**
     * setConfirmText, setCancelColor and setConfirmColor are aliases that delegate to the other
     * setters.
     */
    public ConfirmDialog setConfirmText(String text) {
        return setSubmitText(text);
    }

    /** A note shown under the message. */
    public ConfirmDialog setTipText(String tip) {
        // Appends a new line to whatever the message view already shows, so each call adds one
        // more line.
        messageView.append("\n" + tip);
        return this;
    }

    public ConfirmDialog setCancelColor(String color) {
        return setCancelTextColor(color);
    }

    public ConfirmDialog setConfirmColor(String color) {
        return setSubmitTextColor(color);
    }

    public ConfirmDialog setCancelTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // hex value without the leading '#'.
        negativeView.setTextColor(Color.parseColor(color));
        return this;
    }

    public ConfirmDialog setSubmitTextColor(String color) {
        positiveView.setTextColor(Color.parseColor(color));
        return this;
    }
}
