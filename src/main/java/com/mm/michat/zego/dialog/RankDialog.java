/*
 * Builds a bottom sheet with the contribution and anchor rankings as two pages under a
 * ScrollIndicatorView. An IndicatorViewPager joins the strip to the ViewPager, and its fragment
 * adapter supplies both the tab views and the page fragments. The show_anchor argument picks which
 * page opens first.
 */
package com.mm.michat.zego.dialog;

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
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.fragment.RankDialogAnchorFragment;
import com.mm.michat.zego.fragment.RankDialogFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * The room's rankings in a bottom sheet: the audience contribution list and the anchor list, as two
 * pages under a tab strip. Arguments: anchor_id, room_id, show_anchor (opens on the anchor page).
 */
public class RankDialog extends BaseDialogFragment {
    public ScrollIndicatorView magic_indicator;
    public ViewPager viewPager;

    /**
     * Index 0 is the contribution page and index 1 the anchor page, matching getFragmentForPage
     * and the initial selection.
     */
    private static final String[] TITLES = {"贡献榜", "主播榜"};

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_rank;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title is requested off before inflation. The transparent, full-width, bottom-gravity
        // window makes the layout a bottom sheet.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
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
        final String anchorId = args != null ? args.getString("anchor_id") : null;
        final String roomId = args != null ? args.getString("room_id") : null;
        // False when the arguments or the key are missing, so the contribution page opens by
        // default.
        boolean showAnchor = args != null && args.getBoolean("show_anchor");
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(magic_indicator, viewPager);
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // Reuses convertView when it is already a TextView, otherwise creates a new one.
                TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
                tab.setText(TITLES[position]);
                // setPadding takes pixels, so the tab size varies with screen density.
                tab.setPadding(30, 10, 30, 10);
                return tab;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                if (position == 0) {
                    return RankDialogFragment.newInstance(anchorId, roomId);
                }
                // Every position other than 0 gives the anchor page.
                return RankDialogAnchorFragment.newInstance(anchorId, roomId);
            }
        });
        // Called after setAdapter so there are pages to select. False skips the switch animation,
        // so show_anchor true opens directly on page 1.
        indicatorViewPager.setCurrentItem(showAnchor ? 1 : 0, false);
    }
}
