/*
 * A plain ViewPager subclass: both constructors only pass through to ViewPager, so it pages
 * exactly as the library pager does.
 */
package com.mm.michat.ad_notice.widets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the ad banner (NewAdLayout pages through the ads with it).
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
