/*
 * Declares the square page's views and wires one behaviour: tapping the close text hides the ad
 * block. initData and loadLazyData are empty, so no tabs, pages or labels are loaded here.
 */
package com.mm.michat.home.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * The square variant of NewHallFragment (广场), with a ScrollIndicatorView tab strip, a label row and
 * a closable web ad. Nothing the app starts opens this variant.
 */
public class SquareFragment extends MichatBaseFragment {
    public RelativeLayout rlAd;
    public WebView wvAd;
    public TextView tvCloseadweb;
    public RecyclerView recycler_view_label;
    public ImageView ivStatusbg;
    public ScrollIndicatorView hallMagicIndicator;
    public ViewPager viewPager;
    public TextView singletitle;
    public ImageView ivAddtrends;

    @Override
    public int getContentView() {
        return R.layout.fragment_square;
    }

    @Override
    public void initView() {
        // The binding must have set tvCloseadweb before initView runs.
        tvCloseadweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole container, web view included; nothing in this class shows it
                // again.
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
