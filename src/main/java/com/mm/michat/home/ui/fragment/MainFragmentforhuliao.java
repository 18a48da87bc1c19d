/*
 * Reuses MainFragment's views with layout fragment_main_forhuliao, replacing initView without
 * calling super. No tabs are built, sysParam is not read, and only the status-bar spacer and
 * search icon are set up. The rank button, search field and ad list get nothing here.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

/**
 * The huliao variant of MainFragment (首页): the same header, tab strip and pager, with a search bar,
 * a rank button and an ad list. Nothing the app starts opens this variant.
 */
public class MainFragmentforhuliao extends MainFragment {
    public ImageView ivRank;
    public LinearLayout llSearch;
    public EditText etSearch;
    public ImageView ivClean;
    public TextView tvSearch;
    public RelativeLayout rlAdcontent;
    public EasyRecyclerView mainAdlist;

    @Override
    public int getContentView() {
        return R.layout.fragment_main_forhuliao;
    }

    @Override
    public void initView() {
        // A missing bundle gives height 0 instead of failing, unlike MainFragment.
        int statusBarHeight = getArguments() != null ? getArguments().getInt("STATUS_HIGH") : 0;
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        // Opens SearchActivity over the host activity, as the other home variants do.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
    }
}
