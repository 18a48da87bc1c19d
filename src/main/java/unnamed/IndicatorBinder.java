/*
 * Forwards a ViewPager's page-change callbacks to a MagicIndicator so the tab strip follows
 * swipes. It also builds a CommonNavigator of text titles whose clicks move the pager. bindTitles
 * installs the navigator and then calls bind, which wires the pager-to-strip direction. The click
 * listeners wire the strip-to-pager direction. The adapter keeps the given titles list rather than
 * a copy, and reads it by size and index.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Makes a tab indicator follow a ViewPager's scrolling and selection.
 */
public class IndicatorBinder {

    /**
     * Adds a listener that is never removed, so binding one pager twice forwards every event
     * twice.
     */
    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    /** The home tabs' title strip: bold titles, grey and dark, a pink line under the current one, bound to the pager. */
    public static void bindTitles(final MagicIndicator indicator, final ViewPager viewPager, final List<String> titles) {
        CommonNavigator commonNavigator = new CommonNavigator(indicator.getContext());
        // With adjust mode off, each title takes its own width instead of sharing the indicator's
        // width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls, so a title fades from #999999 to #333333.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // 12 dp of side padding, converted to pixels for this screen's density.
                int padding = DisplayUtils2.dp2px(context, 12f);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText(titles.get(index));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setTextSize(18f);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                // index is final and captured per title, so each title's click moves the pager to
                // its own page.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 16 dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils2.dp2px(context, 16f));
                indicator.setColors(Color.parseColor("#ff2281"));
                indicator.setLineHeight(DisplayUtils2.dp2px(context, 3f));
                // A 1.5 dp radius is half the 3 dp line height, which rounds the line's ends
                // fully.
                indicator.setRoundRadius(DisplayUtils2.dp2px(context, 1.5f));
                return indicator;
            }
        });
        // The navigator is installed before bind, so the indicator already has its titles when
        // page events start arriving.
        indicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(indicator, viewPager);
    }
}
