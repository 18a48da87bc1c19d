package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.BlinddateVerticalFragment;
import com.mm.michat.personal.model.SysParamBean;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfigStore;
import unnamed.DisplayUtils2;
import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;

/**
 * The blind-date short-video page (home menu "shortvideo"): one vertical video feed
 * (BlinddateVerticalFragment) per short-video tab of the server config, under a tab strip; the tab
 * whose "in" is 1 opens first. A single tab hides the strip.
 */
public class BlinddateShortVideoActivity extends MichatBaseActivity {
    public ViewPager viewPager;
    public MagicIndicator videoMagicIndicator;
    public FrameLayout flShortvideocontent;
    public RelativeLayout rltitleBar;
    public ImageView iv_back1;

    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_blinddate_shortvideo;
    }

    @Override
    protected void initView() {
        iv_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int defaultPosition = 0;
        SysParamBean sysParam = ConfigStore.getInstance().getSysParam();
        if (sysParam != null && sysParam.shortvideolist != null) {
            for (int i = 0; i < sysParam.shortvideolist.size(); i++) {
                SysParamBean.NearlistBean item = sysParam.shortvideolist.get(i);
                titles.add(item.title);
                if (item.in == 1) {
                    defaultPosition = i;
                }
                fragments.add(BlinddateVerticalFragment.newInstance(item));
            }
        }
        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getSupportFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        if (titles.size() > 1) {
            videoMagicIndicator.setVisibility(View.VISIBLE);
            setupMagicIndicator();
        } else {
            videoMagicIndicator.setVisibility(View.GONE);
        }
        if (defaultPosition < fragments.size()) {
            viewPager.setCurrentItem(defaultPosition);
        }
    }

    private void setupMagicIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                int padding = DisplayUtils2.dp2px(context, 20f);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText(titles.get(index));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setTextSize(18f);
                titleView.setNormalColor(Color.parseColor("#b3ffffff"));
                titleView.setSelectedColor(Color.WHITE);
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
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils2.dp2px(context, 16f));
                indicator.setColors(Color.WHITE);
                indicator.setLineHeight(DisplayUtils2.dp2px(context, 2f));
                return indicator;
            }
        });
        videoMagicIndicator.setNavigator(navigator);
        IndicatorBinder.bind(videoMagicIndicator, viewPager);
    }
}
