/*
 * Sets up the K1 home layout fragment_main_k1. initView only wires two listeners, leaving the tab
 * strip, pager, search field and banner as the layout defines them. Unlike MainFragment, it reads
 * no arguments and sizes no status-bar spacer.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.activity.SearchActivity;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * The K1 variant of MainFragment (首页), with a ScrollIndicatorView tab strip, a search bar, an ad
 * banner and a notification-permission notice. Nothing the app starts opens this variant.
 */
public class MainFragmentK1 extends MichatBaseFragment {
    public ImageView ivStatusbg;
    public ScrollIndicatorView mainMagicIndicator;
    public TextView singletitle;
    public CoordinatorLayout cool_layout;
    public ViewPager viewPager;
    public ImageView ivSearch;
    public LinearLayout llSearch;
    public EditText etSearch;
    public ImageView ivClean;
    public TextView tvSearch;
    public RoundButton gotoSetting;
    public LinearLayout layout_closeimg;
    public TextView tvPersionhint;
    public RelativeLayout notice_layout;
    public MZBannerView adbanner;

    @Override
    public int getContentView() {
        return R.layout.fragment_main_k1;
    }

    @Override
    public void initView() {
        // The search icon opens SearchActivity from the host activity; the search field and its
        // clean and submit views get no listener here.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        // Tapping the close area hides the whole notice with GONE, freeing its space; nothing in
        // this class makes it visible again.
        layout_closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notice_layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
