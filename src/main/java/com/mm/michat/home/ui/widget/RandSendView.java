package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;

import unnamed.ImageLoader2;

/**
 * One user slot of the "say hi" circle (RandSendUserActivityForBoliao): the user's round head with
 * the name under it and a tick in the corner while the user is chosen. Empty (no user) it hides.
 */
public class RandSendView extends LinearLayout {

    private final CircleImageView head;
    private final ImageView tick;
    private final TextView name;
    private boolean checked;

    public RandSendView(Context context) {
        this(context, null);
    }

    public RandSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = dp(56);
        FrameLayout frame = new FrameLayout(context);
        head = new CircleImageView(context);
        frame.addView(head, new FrameLayout.LayoutParams(size, size));
        tick = new ImageView(context);
        tick.setImageResource(android.R.drawable.checkbox_on_background);
        frame.addView(tick, new FrameLayout.LayoutParams(dp(18), dp(18), Gravity.RIGHT | Gravity.BOTTOM));
        addView(frame, new LayoutParams(size, size));
        name = new TextView(context);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name.setMaxLines(1);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(dp(64), LayoutParams.WRAP_CONTENT));
        // Starts unchosen, with the tick hidden and the head at 0.6 alpha.
        setChecked(false);
    }

    private int dp(int value) {
        // Density-scaled pixels cut down to an int, e.g. 56dp at density 1.5 is 84 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Shows a user (head url and name), or hides the slot when headUrl and nickname are both null. */
    public void setUser(String headUrl, String nickname) {
        // Either value alone still shows the slot, and the null is passed on to the loader or the
        // name field.
        if (headUrl == null && nickname == null) {
            // INVISIBLE rather than GONE keeps the slot's space in its parent's layout.
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoader2.load(getContext(), headUrl, head);
        name.setText(nickname);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Chosen shows the tick and makes the head fully opaque; unchosen removes the tick and
        // dims the head to 0.6.
        tick.setVisibility(checked ? VISIBLE : GONE);
        head.setAlpha(checked ? 1f : 0.6f);
    }

    public boolean isChecked() {
        return checked;
    }
}
