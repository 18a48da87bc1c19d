/*
 * Shows the friend lists in three swipeable pages under a tab strip, with no title bar. initView
 * builds the three fragments in the same order as TAB_TITLES and passes both to bindTabs. bindTabs
 * sets up the pager adapter and the tab navigator and then links the strip to the pager, so it can
 * be reused for any matching pages and titles. onViewClicked closes the page.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.FollowFragment;
import com.mm.michat.home.ui.fragment.TalkFriendFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;

/**
 * My friends, in three tabs: 好友 (TalkFriendFragment "all"), 关注 (FollowFragment "follow") and
 * 粉丝 (FollowFragment "follower"); the back arrow closes the page.
 */
public class FriendActivityforhuliao extends MichatBaseActivity {

    /**
     * Must list the titles in the same order as the pages in initView; a tab at index i turns to
     * page i.
     */
    private static final String[] TAB_TITLES = {"好友", "关注", "粉丝"};

    public MagicIndicator rankMagicIndicator;
    public ViewPager viewPager;
    public ImageView ivBack;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_friend_huliao;
    }

    /**
     * There is no title bar, so this page closes through onViewClicked instead of a title-bar back
     * button.
     */
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        final List<Fragment> pages = new ArrayList<>();
        pages.add(TalkFriendFragment.newInstance("all"));
        pages.add(FollowFragment.newInstance("follow"));
        pages.add(FollowFragment.newInstance("follower"));
        // A limit of 2 with three pages keeps every page alive from any position, so switching
        // tabs never rebuilds a list.
        viewPager.setOffscreenPageLimit(2);
        bindTabs(this, viewPager, rankMagicIndicator, pages, TAB_TITLES, 16f);
    }

    /**
     * Shows the pages in the pager under a strip of tabs: grey titles of the given size, the current
     * one dark with a pink line under it; a tap on a tab turns to its page.
     */
    static void bindTabs(FragmentActivity activity, final ViewPager pager, MagicIndicator tabs, final List<Fragment> pages,
                         final String[] titles, final float textSize) {
        // The adapter holds the caller's list and returns the same fragment objects;
        // FragmentPagerAdapter asks getItem only for a page its fragment manager does not hold
        // yet.
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode shares the strip's width among the tabs instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles and the page count from pages, so the two
                // arrays must be the same length.
                return titles.length;
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView moves between the grey normal color and the dark
                // selected color as the pager scrolls.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(textSize);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each tab keeps its own position for the click.
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(Color.parseColor("#ff2281"));
                return indicator;
            }
        });
        // The navigator is set on the strip before IndicatorBinder.bind ties the strip to the
        // pager.
        tabs.setNavigator(commonNavigator);
        IndicatorBinder.bind(tabs, pager);
    }

    /**
     * The only action is closing the page.
     */
    public void onViewClicked() {
        finish();
    }
}
