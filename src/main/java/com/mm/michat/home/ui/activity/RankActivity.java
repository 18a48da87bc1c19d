/*
 * Builds six RankListFragment pages from three parallel arrays, where index i gives one tab's
 * title, datatype and timetype. It opens at the page whose pair matches both intent extras. All
 * pages are kept alive and a tab strip is bound to the pager. A tap on the close text hides the ad
 * area.
 */
package com.mm.michat.home.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.RankListFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;

/**
 * The rank page (in://ranking, UserInfoNavigator.openRanking): the charm and rich lists by day,
 * week and month under a tab strip, opened at the list the extras "datatype" / "timetype" name.
 * On the charm list, viewers below the required level get the upgrade dialog (RankListFragment).
 */
public class RankActivity extends MichatBaseActivity {
    public MagicIndicator rankMagicIndicator;
    public ViewPager viewPager;
    public WebView wvAd;
    public RelativeLayout rlAd;
    public TextView tvCloseadweb;
    public ImageView ivRankexplain;

    /**
     * The three arrays must keep the same length and order. titles.length drives the loop, so a
     * shorter datatypes or timetypes array would throw.
     */
    private final String[] titles = {"魅力日榜", "魅力周榜", "魅力月榜", "富豪日榜", "富豪周榜", "富豪月榜"};
    private final String[] datatypes = {"nvshen", "nvshen", "nvshen", "fuhao", "fuhao", "fuhao"};
    private final String[] timetypes = {"day", "week", "month", "day", "week", "month"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        // Missing extras are null, and equals on the array value then returns false, so start
        // stays 0, the nvshen day tab.
        String datatype = getIntent().getStringExtra("datatype");
        String timetype = getIntent().getStringExtra("timetype");
        int start = 0;
        for (int i = 0; i < titles.length; i++) {
            fragments.add(RankListFragment.newInstance(datatypes[i], timetypes[i]));
            // Both values must match: datatype fuhao with timetype week selects index 4, while
            // fuhao alone keeps 0.
            if (datatypes[i].equals(datatype) && timetypes[i].equals(timetype)) {
                start = i;
            }
        }
        tvCloseadweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlAd.setVisibility(View.GONE);
            }
        });
        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all six fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        IndicatorBinder.bindTitles(rankMagicIndicator, viewPager, java.util.Arrays.asList(titles));
        viewPager.setCurrentItem(start);
    }
}
