/*
 * Keeps its own copy of the page data, a ViewPager whose inner adapter builds every page through a
 * fresh BannerHolder, and an indicator row with one dot per item. setPages replaces the data,
 * rebuilds the pages and dots, and returns to page 0; a page-change listener recolours the dots.
 * Auto-play is a runnable on a main-looper Handler that reposts itself while playing is true.
 * start, pause and the attach and detach callbacks add and remove it, so at most one turn is
 * queued.
 */
package com.mm.michat.common.widget.MZbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;

/**
 * A banner of pages in a ViewPager: setPages gives the items and the factory whose holders make and
 * fill each page. After start() it moves to the next page every setDelayedTime milliseconds (from
 * the last back to the first) until pause(); a row of dots at the bottom marks the current page
 * when the indicator is visible. A tap on a page is reported with the page's position.
 */
public class MZBannerView extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    public interface OnConfirmListener extends OnPageClickListener {
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raw list holding the items given to setPages. The adapter's count and each page's bound item
     * come from it, and getmDatas returns this same list.
     */
    private final List datas = new ArrayList();
    private BannerHolderFactory holderFactory;
    private OnPageClickListener pageClickListener;
    /**
     * Milliseconds between automatic page turns. A new value takes effect from the next posted
     * turn; the turn already queued keeps its old delay.
     */
    private int delayedTime = 3000;
    /**
     * Set by start and cleared by pause. Detaching removes the queued turn but leaves this true,
     * so reattaching resumes play.
     */
    private boolean playing;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to turn to; returning without reposting ends
            // the loop until start is called again.
            if (!playing || datas.size() <= 1) {
                return;
            }
            // The modulo wraps the last page back to the first: with 3 pages, item 2 goes to (2 +
            // 1) % 3 = 0, with a smooth scroll.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        // The dot row lies over the bottom of the pager, 8dp above its edge, with the dots centred
        // across the width.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * Truncates rather than rounds: 6dp at density 2.75 is 16.5, giving 16px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setPages(List datas, BannerHolderFactory holderFactory) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        this.holderFactory = holderFactory;
        // Because getItemPosition returns POSITION_NONE, this drops every existing page so all are
        // made again from the new data.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        indicator.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        // Dots get their colour only here and on a page change; a new dot has no background until
        // then.
        updateIndicator();
    }

    private void updateIndicator() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white; the others are the same white at about half
            // opacity.
            dot.setColor(i == current ? 0xffffffff : 0x80ffffff);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    public List getmDatas() {
        return datas;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setBannerPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Starts turning the pages. */
    public void start() {
        // Removing first keeps repeated start calls from queuing several turns, which would move
        // pages faster than delayedTime.
        handler.removeCallbacks(loopRunnable);
        playing = true;
        handler.postDelayed(loopRunnable, delayedTime);
    }

    /** Stops turning the pages. */
    public void pause() {
        playing = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, delayedTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // pages are made anew after every change of the data
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // holderFactory must be set by setPages before any page is made. Every page gets a new
            // holder and view; none are reused.
            BannerHolder holder = holderFactory.getViewHolder();
            View view = holder.createView(container.getContext());
            holder.bindView(container.getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        // position is captured when the page is built; since every data change
                        // rebuilds the pages, it keeps matching the item shown.
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
