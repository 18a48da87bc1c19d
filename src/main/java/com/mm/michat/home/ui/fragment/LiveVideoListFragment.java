/*
 * Builds the live tab in initView from the arguments set by newInstance. It sizes the status-bar
 * spacer, fills the titles and fragments lists from sysParam.livemenu, then hands the fragments to
 * the ViewPager and the titles to the indicator strip. Both lists share indices, so title i labels
 * page i. initData and loadLazyData do nothing.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.fragment.LiveListFragment;
import com.mm.michat.personal.model.SysParamBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;

/**
 * Live tab 直播: one LiveListFragment (grid of rooms) per live category of the server config,
 * under a tab strip; the category whose "in" is 1 opens first. Without categories a single
 * "热门" list is shown.
 */
public class LiveVideoListFragment extends MichatBaseFragment {
    /**
     * Bundle key for the SysParamBean; the other two keys are the literals "STATUS_HIGH" and
     * "start_tab".
     */
    public static final String ARG_PARAM = "sysparam";
    public NewAdLayout newAdLayout;
    public ImageView ivStatusbg;
    public MagicIndicator magic_indicator;
    public RelativeLayout rlTitle;
    public ViewPager viewPager;
    public AppBarLayout ad_abl;

    SysParamBean sysParam;
    int statusBarHeight;
    String startTabKey;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int defaultPosition = 0;

    public static LiveVideoListFragment newInstance(SysParamBean sysParam, int statusBarHeight, String startTabKey) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, sysParam);
        args.putInt("STATUS_HIGH", statusBarHeight);
        args.putString("start_tab", startTabKey);
        LiveVideoListFragment fragment = new LiveVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_livevideolist;
    }

    @Override
    public void initView() {
        // getArguments() is read without a null check, so the fragment must be created through
        // newInstance.
        sysParam = getArguments().getParcelable(ARG_PARAM);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        startTabKey = getArguments().getString("start_tab");
        // The spacer takes the status-bar height in pixels as given, at the parent's full width.
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        if (sysParam != null && sysParam.livemenu != null) {
            for (int i = 0; i < sysParam.livemenu.size(); i++) {
                SysParamBean.NearlistBean item = sysParam.livemenu.get(i);
                titles.add(item.title);
                // A later item with in equal to 1 overrides an earlier one: for in values 0, 1, 1
                // the pager opens at 2.
                if (item.in == 1) {
                    defaultPosition = i;
                }
                fragments.add(LiveListFragment.newInstance(item.key, "box", i));
            }
        }
        // With no server categories the pager still gets one page, so the adapter and indicator
        // never receive empty lists.
        if (fragments.size() == 0) {
            titles.add("热门");
            fragments.add(LiveListFragment.newInstance("hot", "box", 0));
        }
        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments));
        // Setting the offscreen limit to the number of tabs keeps every category's fragment alive
        // while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        IndicatorBinder.bindTitles(magic_indicator, viewPager, titles);
        // This is called after the adapter is set, so the position exists; defaultPosition is an
        // index into livemenu, or 0 in the fallback.
        viewPager.setCurrentItem(defaultPosition);
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
