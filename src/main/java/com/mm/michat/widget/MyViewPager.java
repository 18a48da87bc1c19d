/*
 * Sizes a ViewPager to the height of the page on show. Pages hand in their root views by index.
 * setCurrentPosition and resetHeight request a new layout. onMeasure then measures the current
 * page's view at its natural height and passes that height down as an exact size. Without a
 * registered view or a measured height, the pager keeps the height its parent gave.
 */
package com.mm.michat.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager as tall as the page on show: each page registers its root view for its index
 * (setObjectForPosition), and the pager measures that view to take its height (resetHeight /
 * setCurrentPosition).
 */
public class MyViewPager extends ViewPager {

    /**
     * Maps a page index to that page's root view; a second registration for the same index
     * replaces the first.
     */
    private final Map<Integer, View> pageViews = new HashMap<>();
    private int currentPosition = 0;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /** Takes the height of the page at position, when that page is the one on show. */
    public void resetHeight(int position) {
        // A page that is not on show changing height would not move the pager, so no layout pass
        // is asked for.
        if (position == currentPosition) {
            requestLayout();
        }
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        requestLayout();
    }

    /** Forgets the registered pages (before a new set of pages is given). */
    public void reset() {
        pageViews.clear();
        // No layout is requested here; the height follows on the next measure pass.
        currentPosition = 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(currentPosition);
        if (page != null) {
            // An UNSPECIFIED height lets the page report its full content height rather than the
            // pager's limit.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            if (height > 0) {
                // For example, a page measuring 640px makes the pager exactly 640px tall, whatever
                // the parent offered.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
