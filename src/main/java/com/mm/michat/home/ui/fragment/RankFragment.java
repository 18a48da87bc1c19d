/*
 * Builds the rank pages once, in initView. Three parallel arrays give each page's title, data type
 * and time range; each index becomes one RankListFragment in the pager, and the magic indicator
 * shows the same titles. The arguments carry the system parameters, used for the help link, and
 * the status-bar height, which sizes the spacer view at the top. The close text hides the ad area.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;
import unnamed.UrlHandler;

/**
 * Rank tab 榜单: the charm (nvshen) and rich (fuhao) lists by day and by week, one
 * RankListFragment each, under a tab strip; the explain icon opens the server's ranking help.
 */
public class RankFragment extends MichatBaseFragment {
    public static final String ARG_PARAM = "sysparam";
    public ImageView ivStatusbg;
    public MagicIndicator rankMagicIndicator;
    public ViewPager viewPager;
    public TextView singletitle;
    public WebView wvAd;
    public RelativeLayout rlAd;
    public TextView tvCloseadweb;
    public ImageView ivRankexplain;

    SysParamBean sysParam;
    int statusBarHeight;
    /**
     * titles, datatypes and timetypes must keep the same length and stay in step. Index 1, for
     * example, is "魅力周榜" with nvshen and week.
     */
    private final String[] titles = {"魅力日榜", "魅力周榜", "富豪日榜", "富豪周榜"};
    private final String[] datatypes = {"nvshen", "nvshen", "fuhao", "fuhao"};
    private final String[] timetypes = {"day", "week", "day", "week"};
    private List<Fragment> fragments = new ArrayList<>();

    public static RankFragment newInstance(SysParamBean sysParam, int statusBarHeight) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, sysParam);
        args.putInt("STATUS_HIGH", statusBarHeight);
        RankFragment fragment = new RankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_rank;
    }

    @Override
    public void initView() {
        // getArguments() is not checked for null, so the fragment has to be created through
        // newInstance.
        sysParam = getArguments().getParcelable(ARG_PARAM);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // Uses LinearLayout params, so the spacer's parent in fragment_rank must be a
        // LinearLayout. A height of 72 px gives a full-width spacer 72 px tall.
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        ivRankexplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help icon does nothing unless the system parameters carry a non-empty
                // ranking_help link.
                if (sysParam != null && sysParam.config != null && !TextUtils.isEmpty(sysParam.config.ranking_help)) {
                    UrlHandler.handleUrl(sysParam.config.ranking_help, getActivity());
                }
            }
        });
        tvCloseadweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlAd.setVisibility(View.GONE);
            }
        });
        for (int i = 0; i < titles.length; i++) {
            // Gives four pages: nvshen/day, nvshen/week, fuhao/day, fuhao/week.
            fragments.add(RankListFragment.newInstance(datatypes[i], timetypes[i]));
        }
        // Uses the child fragment manager because these pages live inside this fragment.
        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments));
        // Keeps all four pages alive, so swiping never recreates a list.
        viewPager.setOffscreenPageLimit(fragments.size());
        setupMagicIndicator();
    }

    private void setupMagicIndicator() {
        // Tab order comes from titles, which matches the page order built in initView.
        IndicatorBinder.bindTitles(rankMagicIndicator, viewPager, java.util.Arrays.asList(titles));
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
