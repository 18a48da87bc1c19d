/*
 * Loads the current user's gifts once in onCreate and turns every group whose key contains "背包"
 * into a tab backed by a gift-grid fragment. The request callback hands the answer to show, which
 * rebuilds titles and fragments, sets a FragmentPagerAdapter over them and links the indicator to
 * the pager through IndicatorBinder. The two lists stay index-aligned, one title per fragment. The
 * back image finishes the page, and the right title opens the store for the session user id.
 */
package com.mm.michat.personal.ui.activity;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DataCallback;
import unnamed.GiftApi2;
import unnamed.IndicatorBinder;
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

    /**
     * Tab titles and their fragments, in the same order and of the same length; show clears and
     * refills both together.
     */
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
        // The gift list is requested only here, once per onCreate, so gifts that change while the
        // page is open appear only after it is reopened.
        new GiftApi2().getGiftsListByUser("0", PickerDialogFactory.messageListType, UserSession.getUserid(), new DataCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo data) {
                // A missing answer or a page that is already finishing leaves the pager without an
                // adapter, so no tabs appear; the isFinishing check keeps fragments from being
                // attached to a closing activity.
                if (data == null || data.allgifts == null || isFinishing()) {
                    return;
                }
                show(data);
            }

            @Override
            public void onFail(int code, String message) {
                // Code -1 gets a fixed network-failure text; any other code shows the server's
                // message unchanged.
                ToastUtil.postShortToast(code == -1 ? "网络连接失败，请稍后重试" : message);
            }
        });
    }

    private void show(GiftsListsInfo data) {
        // Clearing first means a repeated call replaces the tabs rather than appending duplicates.
        titles.clear();
        fragments.clear();
        // Tabs follow the map's iteration order; a key qualifies when "背包" appears anywhere in it,
        // not only when it equals that word.
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> group : data.allgifts.entrySet()) {
            if (group.getKey().contains("背包")) {
                titles.add(group.getKey());
                // Each fragment gets its own ArrayList copy of the group, so it does not share the
                // list held by the answer object.
                fragments.add(GiftShopActivity.GiftGridFragment.newInstance(new ArrayList<>(group.getValue())));
            }
        }
        // When no group matched, a single empty "背包" tab is added so the pager and indicator
        // always have at least one page.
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
        IndicatorBinder.bindTitles(conver_magic_indicator, viewPager, titles);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_knapsack;
    }
}
