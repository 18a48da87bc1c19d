/*
 * Adds no behaviour of its own: both constructors only forward to ViewPager, and the attribute one
 * is what layout inflation calls.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the grade page and the K1 profile page (bound by MyGradeActivityBinder /
 * OtherUserInfoActivityK1Binder). Nothing calls more than ViewPager's own members on it.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
