/*
 * Supplies layout fragment_main_02 to MichatBaseFragment; initView, initData and loadLazyData add
 * no behaviour, so the switch button and user list appear as the layout defines them.
 */
package com.mm.michat.home.ui.fragment;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchMultiButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;

/**
 * The 02 variant of MainFragment (首页): a switch button over one user list. Nothing the app starts
 * opens this variant.
 */
public class MainFragment02 extends MichatBaseFragment {
    public SwitchMultiButton switchMultiButton;
    public EasyRecyclerView recyclerView;

    @Override
    public int getContentView() {
        return R.layout.fragment_main_02;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadLazyData() {
    }
}
