/*
 * Builds a bottom sheet with two pages, the room ranking and the online users, under a
 * MagicIndicator tab strip. onViewCreated reads anchor_id and room_id and gives them to both page
 * fragments through a FragmentPagerAdapter. It then builds a CommonNavigator whose tabs come from
 * TITLES and attaches it to the strip. Finally it binds the strip to the ViewPager so that swipes
 * and tab clicks stay in step.
 */
package com.mm.michat.zego.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mm.michat.R;
import com.mm.michat.zego.fragment.OnlineUserFragment;
import com.mm.michat.zego.fragment.RankAverageFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;

/**
 * The room's ranking next to its online members, two pages under a tab strip in a bottom sheet.
 * Arguments: anchor_id, room_id.
 */
public class RankAndUserDialog extends BaseDialogFragment {
    public MagicIndicator magic_indicator;
    public ViewPager viewPager;

    /**
     * The tab order must match getItem: index 0 is the room ranking, index 1 the online users.
     * Both adapters take their count from this array, so tabs and pages always number the same.
     */
    private static final String[] TITLES = {"房间榜", "在线用户"};

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rank_and_user;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title is requested off before the base class inflates the view. The transparent,
        // full-width, bottom-gravity window turns the layout into a bottom sheet.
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
        // Captured as finals for the page adapter. Both are null when arguments are missing, and
        // are passed to the fragments that way.
        final String anchorId = args != null ? args.getString("anchor_id") : null;
        final String roomId = args != null ? args.getString("room_id") : null;
        // The child fragment manager makes the pages belong to this dialog rather than to the
        // activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the online-user page.
                if (position == 0) {
                    return RankAverageFragment.newInstance(anchorId, roomId);
                }
                return OnlineUserFragment.newInstance(anchorId, roomId);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two tabs across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setNormalColor(Color.parseColor("#737373"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                // Tapping a tab moves the pager to that tab's index, the same one used to pick its
                // title.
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
                // MODE_MATCH_EDGE makes the underline as wide as the tab itself.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(Color.parseColor("#ff5a78"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(magic_indicator, viewPager);
    }
}
