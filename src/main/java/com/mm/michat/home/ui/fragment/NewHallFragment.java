/*
 * Builds the trends tab when its view is set up. It reads the config and the status bar height
 * from the arguments that newInstance stored, then picks the menu entries and creates one list
 * fragment for each. That list goes to the pager, and the same entries give the tab strip its
 * titles. menus, fragments and the indicator titles are built in one order, so a pager position, a
 * tab and a menu entry always name the same item. Page switches are reported with that menu list
 * and the new position, and the add button hands an in-app address to UrlHandler.
 */
package com.mm.michat.home.ui.fragment;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;
import unnamed.UmengEventReporter;
import unnamed.UrlHandler;

/**
 * Trends tab 动态: one TrendsListFragment per trends menu entry of the server config (its type
 * "recomm", "new", "follow" …), under a tab strip, with the button that posts a new trend. Without
 * a server menu the tabs are 推荐 / 最新 / 关注.
 */
public class NewHallFragment extends MichatBaseFragment {
    /**
     * Bundle key for the config, shared by newInstance and initView; the status bar height travels
     * under the literal "STATUS_HIGH" the same way.
     */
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
    /**
     * Kept parallel to fragments: index i of each list is the same tab, and the page-change report
     * relies on that.
     */
    private List<SysParamBean.MenuBean.SumMenu> menus = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The fragment must be created here, because initView reads getArguments() without a null
     * check.
     */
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
        // The height is applied with LinearLayout params, so the status image's parent must be a
        // LinearLayout; a bar height of 0 collapses it.
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        ivAddtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlHandler.handleUrl("in://addtrend", getActivity());
            }
        });
        // A null config, a null menu and an empty menu all fall back to the three built-in tabs.
        if (sysParam != null && sysParam.trendsmenu != null && sysParam.trendsmenu.size() > 0) {
            menus.addAll(sysParam.trendsmenu);
        } else {
            menus.add(menu("推荐", "recomm"));
            menus.add(menu("最新", "new"));
            menus.add(menu("关注", "follow"));
        }
        // Appends to menus and fragments without clearing them, so initView must run only once per
        // instance or the tabs would be duplicated.
        for (SysParamBean.MenuBean.SumMenu item : menus) {
            fragments.add(TrendsListFragment.newInstance(item.type));
        }
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments));
        // The limit equals the page count, so with three tabs every page stays created while the
        // user swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UmengEventReporter.getInstance().reportMenuSwitchAlt(menus, position);
            }
        });
        setupMagicIndicator();
    }

    /**
     * Builds a fallback entry with only title and type set; the other SumMenu fields keep their
     * defaults.
     */
    private SysParamBean.MenuBean.SumMenu menu(String title, String type) {
        SysParamBean.MenuBean.SumMenu item = new SysParamBean.MenuBean.SumMenu();
        item.title = title;
        item.type = type;
        return item;
    }

    /**
     * Titles come from menus in pager order, so tab i selects page i.
     */
    private void setupMagicIndicator() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menus.size(); i++) {
            titles.add(menus.get(i).title);
        }
        IndicatorBinder.bindTitles(hallMagicIndicator, viewPager, titles);
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
