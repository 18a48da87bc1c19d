/*
 * Declares the views of the K1 rank layout and shows that layout. initView is empty, so the pager
 * gets no adapter, the indicator gets no titles and the close text gets no listener.
 */
package com.mm.michat.home.ui.activity;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * The K1 variant of RankActivity: the same pager and ad area under a ScrollIndicatorView (where
 * RankActivity has a MagicIndicator, so it does not extend it), plus the user's own ranking row.
 * Nothing in the app opens it.
 */
public class RankActivityK1 extends MichatBaseActivity {
    public LinearLayout ll_my_rank;
    public TextView tv_ranking;
    public TextView tv_remark;
    public ScrollIndicatorView rank_magic_indicator;
    public ViewPager viewPager;
    public WebView wvAd;
    public RelativeLayout rlAd;
    public TextView tvCloseadweb;
    public ImageView ivRankexplain;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rank_k1;
    }

    /**
     * Sets nothing up, so every declared view keeps what the layout gives it.
     */
    @Override
    protected void initView() {
    }
}
