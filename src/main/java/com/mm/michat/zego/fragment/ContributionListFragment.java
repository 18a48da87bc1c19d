/*
 * A tabbed page. newInstance stores the anchor and room ids as arguments. initView reads them and
 * joins a scroll indicator to a ViewPager through IndicatorViewPager. The adapter builds one text
 * tab per TITLES entry and creates the page fragment for each position, passing the same two ids
 * to both. The fragment itself loads no data and handles no clicks.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * The room's contribution lists as a page with tabs: the audience contribution and the anchor
 * ranking (the same two pages as RankDialog). Arguments: anchor_id, room_id.
 */
public class ContributionListFragment extends RoomBaseFragment {
    public ScrollIndicatorView magic_indicator;
    public ViewPager viewPager;

    /**
     * The order of the titles is the page order: index 0 is RankDialogFragment and index 1 is
     * RankDialogAnchorFragment, as chosen in getFragmentForPage.
     */
    private static final String[] TITLES = {"贡献榜", "主播榜"};

    /**
     * This is the expected way to create the fragment, because initView reads "anchor_id" and
     * "room_id" from the arguments. Without arguments both ids are null.
     */
    public static ContributionListFragment newInstance(String anchorId, String roomId) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        ContributionListFragment fragment = new ContributionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribution_list;
    }

    @Override
    protected void initView(View view) {
        Bundle args = getArguments();
        final String anchorId = args != null ? args.getString("anchor_id") : null;
        final String roomId = args != null ? args.getString("room_id") : null;
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(magic_indicator, viewPager);
        // The child fragment manager keeps the page fragments nested inside this fragment and tied
        // to its lifecycle.
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // A recycled tab view is reused only when it is already a TextView; otherwise a
                // new one is created.
                TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
                tab.setText(TITLES[position]);
                tab.setPadding(30, 10, 30, 10);
                return tab;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Position 0 gives the contribution page, and any other position gives the anchor
                // page.
                if (position == 0) {
                    return RankDialogFragment.newInstance(anchorId, roomId);
                }
                return RankDialogAnchorFragment.newInstance(anchorId, roomId);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
    }
}
