/*
 * Shows the two ranking pages in a full-width dialog pinned to the bottom of the screen, with a
 * tab strip above a ViewPager. onCreateView styles the window before the base class inflates the
 * layout. onViewCreated then builds one tab and one sub-page for each TITLES/TIME_TYPES entry and
 * keeps the strip and the pager in step through two listeners.
 */
package com.mm.michat.liveroom.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomTabEntity;
import unnamed.FragmentPagerTabAdapter;
import unnamed.OnTabSelectListener;
import unnamed.TabEntity;

/**
 * The PK rankings (PK排行榜) in a bottom sheet: the day's and the week's list as tabs, each a
 * FragmentforPkRankListSubPage. Arguments: anchor_id, room_id, pageIndex (the tab to open).
 */
public class FragmentforPkRankList extends BaseDialogFragment {
    public CommonTabLayout commonTabLayout;
    public ViewPager viewPager;

    /**
     * TITLES and TIME_TYPES are parallel arrays: index i gives both the tab title and the timetype
     * sent to that page, so the two must keep the same length.
     */
    private static final String[] TITLES = {"日榜", "周榜"};
    private static final String[] TIME_TYPES = {"day", "week"};

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pk_rank_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // This must come before the dialog's content is set, so it runs ahead of
        // super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, both ids are null and pageIndex is 0, as Bundle.getInt returns for a
        // missing key, so the day tab opens.
        String anchorId = args != null ? args.getString("anchor_id") : null;
        String roomId = args != null ? args.getString("room_id") : null;
        int pageIndex = args != null ? args.getInt("pageIndex") : 0;
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            tabs.add(new TabEntity(TITLES[i], 0, 0));
            pages.add(FragmentforPkRankListSubPage.newInstance(TIME_TYPES[i], anchorId, roomId));
        }
        commonTabLayout.setTabData(tabs);
        viewPager.setAdapter(new FragmentPagerTabAdapter(getChildFragmentManager(), pages));
        // Tapping a tab scrolls the pager with animation, and swiping the pager moves the tab
        // marker, so each control follows the other.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }
        });
        // Out-of-range values are ignored: pageIndex 1 opens the week tab, while 2 or -1 leaves
        // page 0. The tab is also set directly, so the strip matches the pager even if no
        // page-change event fires.
        if (pageIndex >= 0 && pageIndex < TITLES.length) {
            viewPager.setCurrentItem(pageIndex);
            commonTabLayout.setCurrentTab(pageIndex);
        }
    }
}
