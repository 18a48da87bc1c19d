package com.mm.michat.zego.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The user's own mounts (我的坐骑), opened from the mounts shop. No call in the code lists the
 * mounts a user owns, so the list shows its empty state.
 */
public class MineMountsActivity extends MichatBaseActivity {
    public EasyRecyclerView recycler_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_mounts;
    }

    @Override
    protected void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.showEmpty();
    }
}
