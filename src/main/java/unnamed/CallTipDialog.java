/*
 * Builds its layout in code: a white vertical panel with the title, the message and a row of two
 * buttons. Both buttons stay hidden until their setter gives them text and a listener. Callers
 * create the dialog, call build (which only returns this) and the setters in any order, then show
 * it. Padding and button height come from the screen density.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip with a title, a message and up to two buttons, used by the call and wait-room screens
 * for missing permissions. Each button runs its listener; the caller decides whether to dismiss.
 */
public class CallTipDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView positiveView;
    private final TextView negativeView;

    public CallTipDialog(Context context) {
        super(context);
        // 18dp in pixels, e.g. 54 px at density 3.0; the buttons are twice that tall, 108 px
        // there.
        int pad = (int) (18 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        negativeView = new TextView(context);
        negativeView.setGravity(Gravity.CENTER);
        negativeView.setTextColor(Color.parseColor("#999999"));
        // Hidden by default so that a tip with one button shows no empty slot.
        negativeView.setVisibility(View.GONE);
        positiveView = new TextView(context);
        positiveView.setGravity(Gravity.CENTER);
        positiveView.setTextColor(Color.WHITE);
        positiveView.setBackgroundColor(Color.parseColor("#ff2281"));
        positiveView.setVisibility(View.GONE);
        // Width 0 with weight 1 splits the row evenly, negative on the left and positive on the
        // right. A GONE button takes no share, so a single visible button fills the whole row.
        buttons.addView(negativeView, new LinearLayout.LayoutParams(0, pad * 2, 1));
        buttons.addView(positiveView, new LinearLayout.LayoutParams(0, pad * 2, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /** Returns this dialog, ready to be filled. */
    public CallTipDialog build() {
        return this;
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) instead of overriding it. A
     * String argument sets the title inside the layout, not the window title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveView.setText(text);
        positiveView.setOnClickListener(listener);
        // Calling it again replaces the text and the listener.
        positiveView.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeView.setText(text);
        negativeView.setOnClickListener(listener);
        negativeView.setVisibility(View.VISIBLE);
    }
}
