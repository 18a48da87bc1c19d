package com.mm.michat.zego.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.WebView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The user's fan medals (我的勋章; extra "tab" = "knapsack" when opened from the bag): the list and
 * the "wear automatically" switch, which its row toggles. No call in the code lists the medals or
 * stores the switch, so the list shows its empty state.
 */
public class MineMedalActivity extends MichatBaseActivity {
    public SwitchButton sb_auto;
    public RoundButton rb_medal_list;
    public WebView web_view;
    public EasyRecyclerView recycler_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_medal;
    }

    @Override
    protected void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.showEmpty();
        web_view.setVisibility(View.GONE);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_auto) {
            sb_auto.setChecked(!sb_auto.isChecked());
        }
    }
}
