/*
 * Works in two parts. The page transformer cancels ViewPager's horizontal slide and replaces it
 * with a vertical one. swapXY rescales each touch so that a vertical drag reaches ViewPager as a
 * horizontal one.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager whose pages are stacked vertically: swiping up shows the next page, down the
 * previous one. Touches are handed to ViewPager with x and y swapped, and the pages are laid out
 * by a transformer that turns the horizontal paging into vertical.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Shifting by -position widths cancels the built-in horizontal offset, and
                // position 1 (the next page) lands one full height below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each axis is mapped proportionally onto the other: on a 1080 x 1920 view, a touch at y
        // 960 becomes x 540.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap maps the point back to its original position, so children get true
        // coordinates after ViewPager has checked for interception.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
