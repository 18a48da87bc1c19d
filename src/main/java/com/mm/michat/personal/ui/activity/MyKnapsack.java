package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.GiftApi2;
import unnamed.IndicatorBinder;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;
import unnamed.PickerDialogFactory;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * My backpack: the gifts the user holds, from the own gift list (GiftApi2.getGiftsListByUser) whose
 * backpack groups ("背包") become the tabs, each a grid of gifts (GiftShopActivity's gift grid).
 * "商城" opens the gift store.
 */
public class MyKnapsack extends MichatBaseActivity {

    public ViewPager viewPager;
    public MagicIndicator conver_magic_indicator;
    public ImageView iv_title_goback;
    public TextView tv_righttitle;

    private final List<String> titles = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        tv_righttitle.setText("商城");
        iv_title_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_righttitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoNavigator.openStore(MyKnapsack.this, "", PickerDialogFactory.messageListType, UserSession.getUserid(), "", "", "");
            }
        });
        new GiftApi2().getGiftsListByUser("0", PickerDialogFactory.messageListType, UserSession.getUserid(), new DataCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                if (data == null || data.allgifts == null || isFinishing()) {
                    return;
                }
                show(data);
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    private void show(GiftsListsInfo data) {
        titles.clear();
        fragments.clear();
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> group : data.allgifts.entrySet()) {
            if (group.getKey().contains("背包")) {
                titles.add(group.getKey());
                fragments.add(GiftShopActivity.GiftGridFragment.newInstance(new ArrayList<>(group.getValue())));
            }
        }
        if (fragments.isEmpty()) {
            titles.add("背包");
            fragments.add(GiftShopActivity.GiftGridFragment.newInstance(new ArrayList<GiftsListsInfo.GiftBean>()));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                int padding = DisplayUtils2.dp2px(context, 16f);
                titleView.setPadding(padding, 0, padding, 0);
                titleView.setText(titles.get(index));
                titleView.setTextSize(16f);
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
                indicator.setColors(Color.parseColor("#ff5b8c"));
                indicator.setLineHeight(DisplayUtils2.dp2px(context, 2f));
                return indicator;
            }
        });
        conver_magic_indicator.setNavigator(navigator);
        IndicatorBinder.bind(conver_magic_indicator, viewPager);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_knapsack;
    }
}
