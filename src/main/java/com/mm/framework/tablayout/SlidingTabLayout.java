/*
 * The ViewPager is the source of the selection: a tap only turns the pager, and the page-change
 * listener calls setCurrentTab, which recolours the tabs, scrolls the chosen one to the middle and
 * redraws the indicator. setCurrentTab also turns the pager when called directly, but skips that
 * when the pager is already on the page, which ends the loop between the two.
 */
package com.mm.framework.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs that follows a ViewPager: setViewPager puts one tab per title, a tap
 * turns the pager to that page, and the pager's current page is the selected tab (darker text and
 * an indicator line under it), scrolled into view.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The tab row is stretched to at least the view's width; the tabs keep their own width, so
        // spare space stays after the last tab.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Lets onDraw run for the indicator line.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        tabPadding = (int) (12 * density);
        indicatorPaint.setColor(0xffff7a21);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * titles should hold one entry per page, since tab i turns the pager to page i. Each call adds
     * another page-change listener to vp.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(titles[i]);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        // Selects the pager's page at setup, because no page change is reported for it.
        setCurrentTab(vp.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        // The colours are fixed: dark for the selected tab, grey for the rest.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == position ? 0xff333333 : 0xff999999);
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        // An index with no tab skips scrolling, and onDraw then draws no line.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab: with the view 400px wide and a 100px tab at 500, it scrolls to 500
            // − 150 = 350. max(0) keeps the first tabs from asking for a negative scroll.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Tab bounds are in the tab row's coordinates, and the canvas here moves with the scroll,
        // so the line stays under its tab while the row scrolls.
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }
}
