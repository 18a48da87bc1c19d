/*
 * Inflates fragment_halltrends and wires one thing: the close text hides the ad container. The tab
 * layout, pager and web view are bound but never given data or an adapter, and both data hooks are
 * empty.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;

/**
 * The trends variant of NewHallFragment (大厅动态): a tab layout over a pager, with a closable web ad.
 * Nothing the app starts opens this variant.
 */
public class HallTrendsFragment extends MichatBaseFragment {
    public CommonTabLayout commonTabLayout;
    public WebView webview;
    public RelativeLayout rlAd;
    public TextView tvCloseadweb;
    public ViewPager viewPager;

    @Override
    public int getContentView() {
        return R.layout.fragment_halltrends;
    }

    @Override
    public void initView() {
        // Hides the whole rlAd container, not just the web view. This lasts only for this view
        // instance and is not saved.
        tvCloseadweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlAd.setVisibility(View.GONE);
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
