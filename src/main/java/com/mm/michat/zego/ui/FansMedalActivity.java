/*
 * Prepares the screen in initView only: a vertical layout manager for the list, the list's empty
 * view and a disabled confirm button; nothing reads et_fans_name or attaches an adapter.
 */
package com.mm.michat.zego.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.EditText;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The anchor's fan club medal (粉丝勋章): the medal name to set and the medals of the levels. No
 * call in the code stores the name or lists the medals, so the confirm button stays disabled and
 * the list shows its empty state.
 */
public class FansMedalActivity extends MichatBaseActivity {
    public RoundButton rb_sure;
    public EditText et_fans_name;
    public EasyRecyclerView recycler_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fans_medal;
    }

    @Override
    protected void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.showEmpty();
        // Stays disabled, because no code in this class turns it back on or listens for text in
        // et_fans_name.
        rb_sure.setEnabled(false);
    }
}
