/*
 * Settles touch conflicts between a text field and a scrolling parent. On each touch event it
 * checks whether its own text can scroll either way. While it can, it asks the parent chain not to
 * take the gesture. It releases the parent when the finger lifts or the gesture is cancelled.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A multi-line input that sits in a ScrollView: while its own text can scroll, a drag scrolls the
 * text instead of the page around it.
 */
public class ScrollViewEditText extends AppCompatEditText {

    public ScrollViewEditText(Context context) {
        super(context);
    }

    public ScrollViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True only when the text is taller than the field; a short text leaves drags to the
        // parent.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (getParent() != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Released on up or cancel, so the next gesture starts with the parent free to
                // intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (canScroll) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
