/*
 * Hosts a three-page price-setting screen whose tab strip and ViewPager stay in step, each page
 * being a SetUserPriceFragment built for "chat", "sound" or "video". The "type" extra read in
 * getIntentData picks the page shown first, and anything other than "video" or "sound" opens the
 * first page. onCreate binds the views and registers with the default EventBus, and onDestroy
 * unregisters it. A ClearJumpPageEvent delivered on the main thread resets each fragment's
 * jump_page to an empty string.
 */
package com.mm.michat.home.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.SetUserPriceFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentPagerTabAdapter;
import unnamed.CustomTabEntity;
import unnamed.OnTabSelectListener;
import unnamed.TabEntity;
import unnamed.ClearJumpPageEvent;
import org.greenrobot.eventbus.Subscribe;

public class SetUserPriceActivity extends MichatBaseActivity {


    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    public TextView tvCentertitle;
    @BindView(R.id.tv_right)
    public TextView tvRight;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.vp_pricecontent)
    public ViewPager vpPricecontent;

    private FragmentPagerTabAdapter pagerAdapter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Replaced in getIntentData by the "type" extra when it is present; otherwise it keeps this
     * default.
     */
    String type = "sound";  //传过来的type

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        String extraType = getIntent().getStringExtra("type");
        if (extraType != null) {
            type = extraType;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setuserpriceactivity;
    }


    @Override
    protected void initView() {
        super.initView();
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);

        // tabEntities and fragments are filled in the same order, so tab index i and page index i
        // mean the same price kind; reordering one list without the other breaks that pairing.
        // Neither list is cleared first, so calling initView again would append duplicates.
        tabEntities.add(new TabEntity("消息价格", 0, 0));
        tabEntities.add(new TabEntity("语音价格", 0, 0));
        tabEntities.add(new TabEntity("视频价格", 0, 0));
        fragments.add(SetUserPriceFragment.newInstance("chat"));
        fragments.add(SetUserPriceFragment.newInstance("sound"));
        fragments.add(SetUserPriceFragment.newInstance("video"));

        commonTabLayout.setTabData(tabEntities);
        // A tab click moves the pager here, and the page listener below moves the tab back, which
        // keeps the two in sync whichever side the user touches.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpPricecontent.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        pagerAdapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager(), fragments);
        vpPricecontent.setAdapter(pagerAdapter);
        vpPricecontent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // type always holds a value, either the default or a non-null extra, so equals cannot
        // throw; for example "video" selects index 2 and "chat" falls through to index 0.
        if (type.equals("video")) {
            commonTabLayout.setCurrentTab(2);
            vpPricecontent.setCurrentItem(2);
        } else if (type.equals("sound")) {
            commonTabLayout.setCurrentTab(1);
            vpPricecontent.setCurrentItem(1);
        } else {
            commonTabLayout.setCurrentTab(0);
            vpPricecontent.setCurrentItem(0);
        }
    }

    //清除每个页面的跳转页面
    private void clearFragmentJumpPages() {
        try {
            if (fragments != null) {
                int size = fragments.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        // The cast holds for the list built in initView; any exception is caught
                        // and printed, which stops the loop early but does not crash the activity.
                        SetUserPriceFragment fragment = (SetUserPriceFragment) fragments.get(i);
                        if (fragment != null) {
                            fragment.jump_page = "";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets onEventBus receive events, and the matching unregister in onDestroy
        // stops delivery to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ClearJumpPageEvent event) {
        // isDestroyed is only called on API 18 and up, so there an event arriving while the
        // activity is finishing or destroyed is ignored instead of touching its fragments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (this.isFinishing() || this.isDestroyed()) {
                return;
            }
        }

        if (event != null) {
            clearFragmentJumpPages();

        }
    }

    /**
     * The top back arrow simply closes this screen.
     */
    @OnClick(R.id.iv_topback)
    public void onViewClicked() {
        finish();
    }
}
