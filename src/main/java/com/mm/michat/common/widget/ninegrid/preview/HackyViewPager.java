/*
 * Both touch entry points wrap ViewPager's own handling and treat an IllegalArgumentException as
 * an event that was not handled.
 */
package com.mm.michat.common.widget.ninegrid.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable photo pages: a multi-touch gesture that the zoom view ends can leave
 * the pager with a pointer index it no longer knows; such touch events are dropped instead of
 * crashing.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False lets the event go on to the child, so the pager does not start paging on a
            // broken event.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False reports the event as not consumed instead of letting the exception escape.
            return false;
        }
    }
}
