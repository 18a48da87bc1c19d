package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.FragmentPagerTabAdapter;
import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;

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
        String datatype = getIntent().getStringExtra("datatype");
        String timetype = getIntent().getStringExtra("timetype");
        int start = 0;
        for (int i = 0; i < titles.length; i++) {
            fragments.add(RankListFragment.newInstance(datatypes[i], timetypes[i]));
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
        viewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                int padding = DisplayUtils2.dp2px(context, 10f);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText(titles[index]);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                titleView.setTextSize(15f);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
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
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DisplayUtils2.dp2px(context, 16f));
                indicator.setColors(Color.parseColor("#ff2281"));
                indicator.setLineHeight(DisplayUtils2.dp2px(context, 3f));
                return indicator;
            }
        });
        rankMagicIndicator.setNavigator(navigator);
        IndicatorBinder.bind(rankMagicIndicator, viewPager);
        viewPager.setCurrentItem(start);
    }
}
