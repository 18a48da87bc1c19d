/*
 * Builds the home tab in initView from the newInstance arguments. It sizes the status-bar spacer
 * and wires the search and close-ad buttons. It then turns each sysParam.nearlist item into a
 * title and a RecommendFragment at the same index. The fragments go to the ViewPager, and the
 * titles either drive the indicator strip or, when there is at most one, the plain title text.
 * sysParam, statusBarHeight and both lists are filled once here and kept on the instance.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.ui.activity.SearchActivity;
import com.mm.michat.personal.model.SysParamBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;

/**
 * Home tab 首页: one RecommendFragment per server "nearlist" tab (recommended, nearby, followed
 * …) under a tab strip, with the search button. A single tab shows its title instead of the strip;
 * the tab whose "in" is 1 is opened first.
 */
public class MainFragment extends MichatBaseFragment {
    /**
     * Bundle key for the SysParamBean; the status-bar height goes under the literal "STATUS_HIGH",
     * which the fengliao and huliao variants read too.
     */
    public static final String ARG_PARAM = "sysparam";
    public ImageView ivStatusbg;
    public MagicIndicator mainMagicIndicator;
    public TextView singletitle;
    public ViewPager viewPager;
    public ImageView ivSearch;
    public WebView wvAd;
    public RelativeLayout rlAd;
    public TextView tvCloseadweb;
    public RecyclerView horizontal_recyclerView;
    public RelativeLayout rl_title;
    public CoordinatorLayout main_content;
    public Toolbar toolbar;
    public CollapsingToolbarLayout toolbarLayout;

    SysParamBean sysParam;
    int statusBarHeight;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int defaultPosition = 0;

    public static MainFragment newInstance(SysParamBean sysParam, int statusBarHeight) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, sysParam);
        args.putInt("STATUS_HIGH", statusBarHeight);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        // getArguments() is dereferenced directly here, so instances must come from newInstance.
        sysParam = getArguments().getParcelable(ARG_PARAM);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        tvCloseadweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE removes the ad block from the layout, and nothing here shows it again.
                rlAd.setVisibility(View.GONE);
            }
        });
        if (sysParam != null && sysParam.nearlist != null) {
            for (int i = 0; i < sysParam.nearlist.size(); i++) {
                SysParamBean.NearlistBean item = sysParam.nearlist.get(i);
                titles.add(item.title);
                // The last item with in equal to 1 wins; if no item has it, the first tab opens.
                if (item.in == 1) {
                    defaultPosition = i;
                }
                // Every page gets its own item plus the three tab-wide menu and ad settings from
                // sysParam.
                fragments.add(RecommendFragment.newInstance(item, sysParam.nearlist_menu_type, sysParam.nearlist_ad_top, sysParam.nearlist_second_menu));
            }
        }
        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments));
        // The floor of 1 covers an empty nearlist; otherwise every tab stays alive offscreen.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        // Two or more titles use the strip; a single title is shown as text, and with none the
        // text view keeps its layout text.
        if (titles.size() > 1) {
            singletitle.setVisibility(View.GONE);
            mainMagicIndicator.setVisibility(View.VISIBLE);
            IndicatorBinder.bindTitles(mainMagicIndicator, viewPager, titles);
        } else {
            mainMagicIndicator.setVisibility(View.GONE);
            singletitle.setVisibility(View.VISIBLE);
            if (titles.size() == 1) {
                singletitle.setText(titles.get(0));
            }
        }
        // With no tabs, defaultPosition 0 is not below size 0, so setCurrentItem is skipped on an
        // empty pager.
        if (defaultPosition < fragments.size()) {
            viewPager.setCurrentItem(defaultPosition);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
