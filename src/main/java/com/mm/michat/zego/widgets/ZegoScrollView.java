/*
 * A ScrollView that never intercepts its children's touches and declines ACTION_DOWN in
 * onTouchEvent. Under standard dispatch, a view that declines the down event gets no further
 * events of that gesture, so the user cannot drag-scroll it, while scrolling from code still
 * works.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ZegoScrollView extends ScrollView {
    public ZegoScrollView(Context context) {
        this(context, null);
    }

    public ZegoScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZegoScrollView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //不拦截
        return false;
    }

    /**
     * Actions other than ACTION_DOWN fall through to normal ScrollView handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                return false;
            }
        }
        return super.onTouchEvent(ev);
    }
}
