/*
 * Minimal subclass of RoomBaseFragment. It inflates fragment_live_simple, only logs in initView
 * and initData, and ignores clicks.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.mm.michat.R;

/**
 * 直播间 - 简洁
 */

public class RoomSimapleFragment extends RoomBaseFragment implements View.OnClickListener {
    String TAG = getClass().getSimpleName();

    /**
     * The arguments bundle is empty, so the fragment reads no parameters.
     */
    public static RoomSimapleFragment newInstance() {
        Bundle args = new Bundle();
        RoomSimapleFragment fragment = new RoomSimapleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        Log.i(TAG, "initView");

    }

    @Override
    protected void initData() {
        Log.i(TAG, "initData");
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_simple;
    }


}
