/*
 * Measures every page with an unbounded height, then fixes the pager's height to the tallest page
 * before the normal ViewPager measure runs, unless the parent has already fixed the height
 * exactly.
 */
package com.mm.michat.chat.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager of the gift panel's tabs. It takes the height of its tallest page, so the panel can
 * wrap its content.
 */
public class GiftViewPager extends ViewPager {

    public GiftViewPager(Context context) {
        super(context);
    }

    public GiftViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY height from the parent is used as it is; only AT_MOST or UNSPECIFIED heights
        // are replaced.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED lets each page report its full natural height. Only the pages that
                // are child views at this moment are measured; for example, pages of 200 and 320
                // px give 320.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or only zero-height ones, the original spec is kept, so an empty
            // pager under wrap_content keeps its AT_MOST spec.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
