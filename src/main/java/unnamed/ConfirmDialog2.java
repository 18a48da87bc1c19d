/*
 * Builds a rounded white alert entirely in code and lets callers fill it through chainable setters
 * that all return the same dialog. The constructor lays out title, message, a one-pixel rule and a
 * row of two equal-weight buttons split by a divider. Title, buttons and divider start hidden.
 * setTitle and button() show or hide a view depending on whether its text is empty, and button()
 * then rechecks the divider against both buttons, so the divider shows only when both buttons do.
 * Every button click runs the caller's listener first and then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A centred alert: an optional title, the message, and one or two buttons below (cancel on the
 * left, confirm on the right). Each button runs its listener and closes the dialog. A button
 * without text stays hidden.
 */
public class ConfirmDialog2 extends Dialog {

    protected final Context context;
    protected final TextView titleView;
    protected final TextView messageView;
    protected final TextView negativeView;
    protected final TextView positiveView;
    /**
     * Vertical one-pixel line between the two buttons; button() keeps it visible only while both
     * buttons are visible.
     */
    private final View buttonDivider;

    public ConfirmDialog2(Context context) {
        // Theme 0 lets Dialog fall back to its default dialog theme.
        this(context, 0);
    }

    protected ConfirmDialog2(Context context, int theme) {
        super(context, theme);
        // Must be assigned before text() and dp() run below, since both read this field; dp()
        // would otherwise throw NullPointerException.
        this.context = context;
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // dp(10) gives 20 px on a density-2.0 screen.
        background.setCornerRadius(dp(10));
        root.setBackground(background);

        titleView = text(17, Color.parseColor("#333333"));
        titleView.setPadding(dp(20), dp(20), dp(20), 0);
        // Stays hidden until setTitle receives non-empty text, so a dialog without a title starts
        // with the message.
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = text(15, Color.parseColor("#666666"));
        messageView.setPadding(dp(20), dp(20), dp(20), dp(20));
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // A height of 1 here is raw pixels, not dp, so the rule is one pixel thick on every
        // screen.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeView = text(16, Color.parseColor("#999999"));
        positiveView = text(16, Color.parseColor("#ff5e86"));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // Width 0 with weight 1 on both buttons splits the row equally; when one button is GONE,
        // the other takes the full width.
        buttons.addView(negativeView, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(positiveView, new LinearLayout.LayoutParams(0, dp(48), 1));
        negativeView.setVisibility(View.GONE);
        positiveView.setVisibility(View.GONE);
        // All three start GONE, and only button() makes them visible.
        buttonDivider.setVisibility(View.GONE);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background means only root's rounded white shape is drawn, so
            // the corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width is 80% of the screen width in pixels, for example 1080 px → 864 px, and the
            // height follows the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * An information alert with one "确定" button; with {@code closeActivity} the button also
     * finishes the activity that shows it.
     */
    public ConfirmDialog2(final Context context, String title, String message, final boolean closeActivity) {
        this(context);
        setTitle(title);
        setMessage(message);
        // Only the positive button is set, so the dialog shows one full-width button and no
        // divider.
        setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing needs an Activity; with any other Context the button only closes the
                // dialog.
                if (closeActivity && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * build, builder and init change nothing and return this, so they can sit in a call chain
     * without effect.
     */
    public ConfirmDialog2 build() {
        return this;
    }

    public ConfirmDialog2 builder() {
        return this;
    }

    public ConfirmDialog2 init() {
        return this;
    }

    public ConfirmDialog2 setTitle(String title) {
        titleView.setText(title);
        // A null or empty title hides the view again, so setTitle(null) removes a title shown
        // earlier.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog2 setMessage(String message) {
        // The message view is never hidden, even when the text is null or empty.
        messageView.setText(message);
        return this;
    }

    /**
     * setMsg and setContent are plain aliases of setMessage.
     */
    public ConfirmDialog2 setMsg(String message) {
        return setMessage(message);
    }

    public ConfirmDialog2 setContent(String message) {
        return setMessage(message);
    }

    public ConfirmDialog2 setCancelAble(boolean cancelable) {
        // Forwards to Dialog.setCancelable, which decides whether the back key closes the dialog,
        // and returns this so calls can be chained.
        setCancelable(cancelable);
        return this;
    }

    public ConfirmDialog2 setPositiveButton(String text, View.OnClickListener listener) {
        button(positiveView, text, listener);
        return this;
    }

    /**
     * setPositive, addPositiveButton and setButton all forward to setPositiveButton unchanged.
     */
    public ConfirmDialog2 setPositive(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public ConfirmDialog2 addPositiveButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public ConfirmDialog2 setButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public ConfirmDialog2 setNegativeButton(String text, View.OnClickListener listener) {
        button(negativeView, text, listener);
        return this;
    }

    public ConfirmDialog2 setNegative(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public ConfirmDialog2 addNegativeButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    /**
     * Shared by both button setters: it sets the text, shows or hides the view by emptiness,
     * replaces any earlier click handler and then recomputes the divider.
     */
    protected void button(TextView view, String text, final View.OnClickListener listener) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // Each call installs a new wrapper, so calling a setter twice keeps only the last
        // listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still yields a button that just closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // dismiss runs after the listener, so the listener sees the dialog still showing.
                dismiss();
            }
        });
        // Checked after this view's visibility has been set. Setting only the positive button
        // leaves the divider GONE; adding the negative button then makes both VISIBLE, so the
        // divider becomes VISIBLE.
        boolean both = negativeView.getVisibility() == View.VISIBLE && positiveView.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(context);
        // Sizes in sp follow the user's font scale setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected int dp(float value) {
        // Rounds to the nearest pixel: dp(10) at density 2.75 is 27.5 + 0.5, truncated to 28.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
