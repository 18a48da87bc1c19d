/*
 * Gives the list a vertical layout manager in initView and shows its empty view at once; no
 * adapter is set.
 */
package com.mm.michat.zego.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The explanation of the user levels (等级说明), opened by the "in://grade_explain" link. No call
 * in the code loads the level table, so the list shows its empty state.
 */
public class GradeExplainActivity extends MichatBaseActivity {
    public EasyRecyclerView recycler_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_grade_explain;
    }

    @Override
    protected void initView() {
        // The false argument keeps the normal top-to-bottom order rather than a reversed one.
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.showEmpty();
    }
}
