/*
 * Builds a guard page with a vertical privilege list. On load it hides the price block and puts
 * the list in its empty state. newInstance stores guard_id and anchor_id as arguments.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * One guard kind of OpenGuardActivity (guard_id "16" silver, "17" gold, for anchor_id): its prices
 * and privileges. No call in the code lists them, so the page shows its empty state.
 */
public class OpenGuardFragment extends RoomBaseFragment {
    public NestedScrollView root_view;
    public LinearLayout ll_price;
    public EasyRecyclerView recycler_view_privilege;

    public static OpenGuardFragment newInstance(String guardId, String anchorId) {
        Bundle args = new Bundle();
        args.putString("guard_id", guardId);
        args.putString("anchor_id", anchorId);
        OpenGuardFragment fragment = new OpenGuardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_guard;
    }

    @Override
    protected void initView(View view) {
        // Only the layout manager is set; no adapter is attached, so the list can show only its
        // state views.
        recycler_view_privilege.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // The price block is hidden on every initData call, and the privilege list is always shown
        // empty.
        ll_price.setVisibility(View.GONE);
        recycler_view_privilege.showEmpty();
    }

    @Override
    public void onClick(View view) {
    }
}
