/*
 * Builds the whole guard screen in initView: a pager whose pages are created from GUARD_IDS, and a
 * MagicIndicator tab strip drawn from TITLES, tied to that pager so tabs and pages follow each
 * other. TITLES and GUARD_IDS are parallel arrays indexed by tab position. Both adapters take
 * their size from TITLES.length, so the two arrays must stay the same length or getItem goes out
 * of bounds. initData is left empty, so all setup happens in initView.
 */
package com.mm.michat.zego.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.zego.fragment.OpenGuardFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;

/**
 * Opening a guard (守护) for the anchor: two tabs, silver guard (guard id "16") and gold guard
 * ("17"), each an OpenGuardFragment. Extras: anchor_id, room_id (from LiveGuardDialog).
 */
public class OpenGuardActivity extends MichatBaseActivity {
    public TextView tv_gold_status;
    public TextView tv_silver_status;
    public ImageView iv_gold_guard;
    public ImageView iv_silver_guard;
    public MagicIndicator magic_indicator;
    public ViewPager viewPager;

    /**
     * Tab labels, also written into the two status text views; index 0 is silver and index 1 is
     * gold.
     */
    private static final String[] TITLES = {"白银守护", "黄金守护"};
    /**
     * Guard id handed to each page's fragment, matched to TITLES by index, so position 1 gets
     * "17".
     */
    private static final String[] GUARD_IDS = {"16", "17"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_guard;
    }

    @Override
    protected void initView() {
        // Final so the anonymous pager adapter can capture it; every page receives the same anchor
        // id.
        final String anchorId = getIntent().getStringExtra("anchor_id");
        tv_silver_status.setText(TITLES[0]);
        tv_gold_status.setText(TITLES[1]);
        iv_silver_guard.setImageResource(R.drawable.icon_guard_silver);
        iv_gold_guard.setImageResource(R.drawable.icon_guard_gold);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position, so a page is not rebuilt on every swipe.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return OpenGuardFragment.newInstance(GUARD_IDS[position], anchorId);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setNormalColor(Color.parseColor("#737373"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                // Tapping a title moves the pager to the same index; each title captures its own
                // final index.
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
                // A single colour for the underline below the selected title.
                indicator.setColors(Color.parseColor("#ffce21"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(navigator);
        // Ties magic_indicator to viewPager through IndicatorBinder, after both have their
        // adapters set.
        IndicatorBinder.bind(magic_indicator, viewPager);
    }

    @Override
    protected void initData() {
    }
}
