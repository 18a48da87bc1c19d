/*
 * Builds the three friend pages once in initView, puts them in a FragmentPagerAdapter on the child
 * fragment manager, and keeps the tab bar and the pager in step with two listeners. A tab tap
 * moves the pager, and a page change selects the matching tab. The link works by index, so
 * TAB_TITLES and the pages list must stay in the same order. initData and loadLazyData are empty
 * because each page loads its own data.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomTabEntity;
import unnamed.OnTabSelectListener;
import unnamed.TabEntity;

/**
 * The friends tab: 好友 (TalkFriendFragment "all"), 关注 (FollowFragment "follow") and 粉丝
 * (FollowFragment "follower") under a tab bar that follows the pager both ways.
 */
public class FriendListFragment extends MichatBaseFragment {

    /**
     * Index n here labels pages.get(n) in initView; reordering one without the other puts the
     * wrong title over a page.
     */
    private static final String[] TAB_TITLES = {"好友", "关注", "粉丝"};

    public ViewPager viewPager;
    public CommonTabLayout commonTabLayout;
    /**
     * Bound from the layout but hidden as soon as initView runs; nothing else here uses it.
     */
    public WebView webview;

    @Override
    protected int getContentView() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void initView() {
        webview.setVisibility(View.GONE);
        // The list is local to this initView call. FragmentPagerAdapter asks getItem only for
        // positions whose fragment the child manager does not already hold.
        final List<Fragment> pages = new ArrayList<>();
        pages.add(TalkFriendFragment.newInstance("all"));
        pages.add(FollowFragment.newInstance("follow"));
        pages.add(FollowFragment.newInstance("follower"));
        // With three pages, a limit of two keeps every page alive: from page 0, pages 1 and 2 are
        // both within two steps, so switching tabs never recreates a page.
        viewPager.setOffscreenPageLimit(2);
        // Uses the child fragment manager because the pages live inside this fragment, so they are
        // tied to this fragment's lifecycle.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Tabs are created in TAB_TITLES order, so tab position n and pager position n are the
        // same page.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : TAB_TITLES) {
            tabs.add(new TabEntity(title, 0, 0));
        }
        commonTabLayout.setTabData(tabs);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The second argument animates the pager to the chosen page instead of jumping.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Handles the other direction: a swipe to page 2, for example, selects tab 2, so the bar
        // follows swipes as well as taps.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void loadLazyData() {
    }
}
