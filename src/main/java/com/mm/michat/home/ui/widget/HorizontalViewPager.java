/*
 * Adds nothing to ViewPager: both constructors only forward to it, and the attribute one is used
 * when it is inflated from layout.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager the short-video player pages its videos in, side by side.
 */
public class HorizontalViewPager extends ViewPager {

    public HorizontalViewPager(Context context) {
        super(context);
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
