/*
 * Pairs a tab strip with a ViewPager. It builds two tabs and two list fragments in the same order
 * and gives both fragments the anchor and room ids from the intent. Each control's listener moves
 * the other, so both always show the same index.
 */
package com.mm.michat.liveroom.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.fragment.LiveManagerNoSpeakListFragment;
import com.mm.michat.liveroom.fragment.LiveManagerRemoveListFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomTabEntity;
import unnamed.FragmentPagerTabAdapter;
import unnamed.OnTabSelectListener;
import unnamed.TabEntity;

/**
 * The anchor's room management (房间管理): the muted members and the removed members as two tabs.
 * Extras: anchor_id, room_id (LiveNavigator.openHostManager).
 */
public class HostManagerActivity extends MichatBaseActivity {
    public CommonTabLayout commonTabLayout;
    public ViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_host_manager;
    }

    @Override
    protected void initView() {
        // Either id is null if its extra is missing; both are passed on to the fragments without a
        // check.
        String anchorId = getIntent().getStringExtra("anchor_id");
        String roomId = getIntent().getStringExtra("room_id");
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("禁言列表", 0, 0));
        tabs.add(new TabEntity("踢出列表", 0, 0));
        // Page i belongs to tab i, so a tab added without a page at the same position would put
        // the two controls out of step.
        List<Fragment> pages = new ArrayList<>();
        pages.add(LiveManagerNoSpeakListFragment.newInstance(anchorId, roomId));
        pages.add(LiveManagerRemoveListFragment.newInstance(anchorId, roomId));
        commonTabLayout.setTabData(tabs);
        viewPager.setAdapter(new FragmentPagerTabAdapter(getSupportFragmentManager(), pages));
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The scroll is animated, and it fires onPageSelected below, which sets the tab
                // that is already selected.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Makes the tab strip follow swipes; a swipe to page 1 highlights the second tab
                // (踢出列表).
                commonTabLayout.setCurrentTab(position);
            }
        });
    }
}
