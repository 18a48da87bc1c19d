/*
 * Reuses MainFragment's fields and views with layout fragment_main_forfengliao, but replaces
 * initView without calling super. As a result no tabs are built, sysParam is never read and the
 * close-ad button gets no listener. Only the status-bar spacer, the search icon and the notice
 * close area are set up.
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

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.SearchActivity;

/**
 * The fengliao variant of MainFragment (首页): the same header, tab strip and pager, with a search bar
 * and a notification-permission notice. Nothing the app starts opens this variant.
 */
public class MainFragmentforfengliao extends MainFragment {
    public LinearLayout llSearch;
    public EditText etSearch;
    public ImageView ivClean;
    public TextView tvSearch;
    public RoundButton gotoSetting;
    public LinearLayout layout_closeimg;
    public TextView tvPersionhint;
    public RelativeLayout notice_layout;

    @Override
    public int getContentView() {
        return R.layout.fragment_main_forfengliao;
    }

    @Override
    public void initView() {
        // Unlike MainFragment, this tolerates a missing bundle, in which case the spacer gets
        // height 0.
        int statusBarHeight = getArguments() != null ? getArguments().getInt("STATUS_HIGH") : 0;
        ivStatusbg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        // Hides the permission notice with GONE, and nothing here shows it again.
        layout_closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notice_layout.setVisibility(View.GONE);
            }
        });
    }
}
