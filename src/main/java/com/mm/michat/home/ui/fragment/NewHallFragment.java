package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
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
import unnamed.UmengEventReporter;
import unnamed.UrlHandler;

/**
 * Trends tab 动态: one TrendsListFragment per trends menu entry of the server config (its type
 * "recomm", "new", "follow" …), under a tab strip, with the button that posts a new trend. Without
 * a server menu the tabs are 推荐 / 最新 / 关注.
 */
public class NewHallFragment extends MichatBaseFragment {
    public static final String ARG_PARAM = "sysparam";
    public ImageView ivStatusbg;
    public MagicIndicator hallMagicIndicator;
    public ImageView ivAddtrends;
    public CoordinatorLayout hallContent;
    public AppBarLayout appBar;
    public WebView webview;
    public ViewPager viewPager;

    SysParamBean sysParam;
    int statusBarHeight;
    private List<SysParamBean.MenuBean.SumMenu> menus = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public static NewHallFragment newInstance(SysParamBean sysParam, int statusBarHeight) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, sysParam);
        args.putInt("STATUS_HIGH", statusBarHeight);
        NewHallFragment fragment = new NewHallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_newhall;
    }

    @Override
    public void initView() {
        sysParam = getArguments().getParcelable(ARG_PARAM);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        ivAddtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlHandler.handleUrl("in://addtrend", getActivity());
            }
        });
        if (sysParam != null && sysParam.trendsmenu != null && sysParam.trendsmenu.size() > 0) {
            menus.addAll(sysParam.trendsmenu);
        } else {
            menus.add(menu("推荐", "recomm"));
            menus.add(menu("最新", "new"));
            menus.add(menu("关注", "follow"));
        }
        for (SysParamBean.MenuBean.SumMenu item : menus) {
            fragments.add(TrendsListFragment.newInstance(item.type));
        }
        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments));
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UmengEventReporter.getInstance().reportMenuSwitchAlt(menus, position);
            }
        });
        setupMagicIndicator();
    }

    private SysParamBean.MenuBean.SumMenu menu(String title, String type) {
        SysParamBean.MenuBean.SumMenu item = new SysParamBean.MenuBean.SumMenu();
        item.title = title;
        item.type = type;
        return item;
    }

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return menus.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                int padding = DisplayUtils2.dp2px(context, 12f);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText(menus.get(index).title);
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
        hallMagicIndicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(hallMagicIndicator, viewPager);
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
