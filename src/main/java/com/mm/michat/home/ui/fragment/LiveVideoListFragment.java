package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.personal.model.SysParamBean;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;

/**
 * Live tab 直播: one LiveListFragment (grid of rooms) per live category of the server config,
 * under a tab strip; the category whose "in" is 1 opens first. Without categories a single
 * "热门" list is shown.
 */
public class LiveVideoListFragment extends MichatBaseFragment {
    public static final String ARG_PARAM = "sysparam";
    public NewAdLayout newAdLayout;
    public ImageView ivStatusbg;
    public MagicIndicator magic_indicator;
    public RelativeLayout rlTitle;
    public ViewPager viewPager;
    public AppBarLayout ad_abl;

    SysParamBean sysParam;
    int statusBarHeight;
    String startTabKey;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int defaultPosition = 0;

    public static LiveVideoListFragment newInstance(SysParamBean sysParam, int statusBarHeight, String startTabKey) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, sysParam);
        args.putInt("STATUS_HIGH", statusBarHeight);
        args.putString("start_tab", startTabKey);
        LiveVideoListFragment fragment = new LiveVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_livevideolist;
    }

    @Override
    public void initView() {
        sysParam = getArguments().getParcelable(ARG_PARAM);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        startTabKey = getArguments().getString("start_tab");
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        if (sysParam != null && sysParam.livemenu != null) {
            for (int i = 0; i < sysParam.livemenu.size(); i++) {
                SysParamBean.NearlistBean item = sysParam.livemenu.get(i);
                titles.add(item.title);
                if (item.in == 1) {
                    defaultPosition = i;
                }
                fragments.add(LiveListFragment.newInstance(item.key, "box", i));
            }
        }
        if (fragments.size() == 0) {
            titles.add("热门");
            fragments.add(LiveListFragment.newInstance("hot", "box", 0));
        }
        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        setupMagicIndicator();
        viewPager.setCurrentItem(defaultPosition);
    }

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                int padding = DisplayUtils2.dp2px(context, 12f);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText(titles.get(index));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setTextSize(18f);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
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
                indicator.setColors(Color.parseColor("#ff2281"));
                indicator.setLineHeight(DisplayUtils2.dp2px(context, 3f));
                indicator.setRoundRadius(DisplayUtils2.dp2px(context, 1.5f));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(magic_indicator, viewPager);
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
