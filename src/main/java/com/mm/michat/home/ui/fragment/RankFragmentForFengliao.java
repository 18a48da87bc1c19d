/*
 * Shows the rank screen from its own layout, fragment_rank_fengliao, and otherwise runs
 * RankFragment's code. initView looks up the three ad views by id from the root layout before it
 * hands over to the parent's initView, so they are already assigned when that runs.
 */
package com.mm.michat.home.ui.fragment;

import android.widget.RelativeLayout;

import com.mm.michat.R;

/**
 * The variant of RankFragment whose layout puts the title into a bar (rl_ranktitle). Its binding
 * leaves out the ad area, which RankFragment uses, so those views are looked up here.
 */
public class RankFragmentForFengliao extends RankFragment {
    public RelativeLayout rlRanktitle;

    @Override
    public int getContentView() {
        return R.layout.fragment_rank_fengliao;
    }

    @Override
    public void initView() {
        wvAd = rootLayout.findViewById(R.id.wv_ad);
        rlAd = rootLayout.findViewById(R.id.rl_ad);
        tvCloseadweb = rootLayout.findViewById(R.id.tv_closeadweb);
        super.initView();
    }
}
