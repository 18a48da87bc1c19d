package com.mm.michat.zego.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The room's administrators (管理员名单), opened from a member card: their count over the list.
 * No call in the code lists the administrators, so the count is 0 and the list shows its empty
 * state.
 */
public class AdminNameListActivity extends MichatBaseActivity {
    public View divider_bottom;
    public TextView tv_admin_count;
    public EasyRecyclerView recycler_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_admin_name_list;
    }

    @Override
    protected void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tv_admin_count.setText("0");
        recycler_view.showEmpty();
    }
}
