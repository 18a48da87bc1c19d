/*
 * Overrides only dispatchTouchEvent. On down and move it asks its parents to stop intercepting,
 * and on up or cancel it lets them intercept again. Every event then goes through RelativeLayout's
 * normal dispatch.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that keeps the touches it receives: while a finger is down on it, its parents
 * (the room's sliding pages) may not take the gesture over, so the view can be dragged.
 */
public class DisallowRelativeLayout extends RelativeLayout {

    public DisallowRelativeLayout(Context context) {
        super(context);
    }

    public DisallowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing the flag at the end of the gesture lets the parent pages take the next
                // touch as usual.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // RelativeLayout's own result is returned unchanged, so the flag never affects which view
        // consumes the event.
        return super.dispatchTouchEvent(ev);
    }
}
