package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.ui.fragment.ExclusiveGiftFragment;
import com.mm.michat.home.ui.fragment.PlatformGiftFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;
import unnamed.StringUtils;

/**
 * The gifts a user received, in two tabs (平台礼物 PlatformGiftFragment, 专属礼物
 * ExclusiveGiftFragment; the exclusive tab first shown when "isexclusivegift" is "1"), with a
 * search box: a name typed there lists the received gifts whose names contain it, in
 * OtherUserGiftsActivity's gift grid, in place of the tabs. Extras: "userid", "nickname",
 * "isexclusivegift".
 */
public class OtherUserGiftsActivity2 extends OtherUserGiftsActivity {

    private static final String[] TAB_TITLES = {"平台礼物", "专属礼物"};

    public ImageView ivBack;
    public ImageView ivSearch;
    public EditText etSearch;
    public ImageView ivClean;
    public TextView tvSearch;
    public LinearLayout llSearch;
    public ViewPager vpgift;
    public MagicIndicator giftMagicIndicator;

    private final List<OtherUserInfoGifts> allGifts = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        easyrectclerviewGift.setVisibility(View.GONE);
        final List<Fragment> pages = new ArrayList<>();
        pages.add(PlatformGiftFragment.newInstance(userid));
        pages.add(ExclusiveGiftFragment.newInstance(userid));
        vpgift.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(TAB_TITLES[index]);
                titleView.setTextSize(15f);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#333333"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpgift.setCurrentItem(index);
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
        giftMagicIndicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(giftMagicIndicator, vpgift);
        if ("1".equals(getIntent().getStringExtra("isexclusivegift"))) {
            vpgift.setCurrentItem(1);
        }

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /** Loads every received gift once, for the search. */
    @Override
    protected void initData() {
        new GiftApi2().getOtherUserGifts(userid, 0, "", new DataCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> data) {
                allGifts.clear();
                if (data != null) {
                    allGifts.addAll(data);
                }
            }

            @Override
            public void onFail(int errCode, String errorStr) {
            }
        });
    }

    void search() {
        String keyword = etSearch.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            showTabs();
            return;
        }
        List<OtherUserInfoGifts> found = new ArrayList<>();
        for (OtherUserInfoGifts gift : allGifts) {
            if (gift.name != null && gift.name.contains(keyword)) {
                found.add(gift);
            }
        }
        vpgift.setVisibility(View.GONE);
        giftMagicIndicator.setVisibility(View.GONE);
        easyrectclerviewGift.setVisibility(View.VISIBLE);
        adapter.clear();
        if (found.isEmpty()) {
            easyrectclerviewGift.showEmpty();
        } else {
            adapter.addAll(found);
        }
    }

    void showTabs() {
        easyrectclerviewGift.setVisibility(View.GONE);
        vpgift.setVisibility(View.VISIBLE);
        giftMagicIndicator.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                search();
                break;
            case R.id.iv_clean:
                etSearch.setText("");
                showTabs();
                break;
        }
    }
}
