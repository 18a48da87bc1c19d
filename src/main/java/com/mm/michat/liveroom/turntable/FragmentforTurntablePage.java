/*
 * Builds a wheel fragment that reads its wheel entity back from its own arguments and cuts a
 * WheelSurfView into as many sectors as the entity has gifts.
 */
package com.mm.michat.liveroom.turntable;

import android.os.Bundle;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageWheelEntity;
import com.mm.michat.common.widget.luckwheel.WheelSurfView;
import com.mm.michat.zego.fragment.RoomBaseFragment;

/**
 * One wheel of FragmentforTurntableMain's tabs: the wheel cut into one sector per prize slot of
 * its LuckWheelPageWheelEntity (argument "wheel"). No call in the code spins a wheel (see
 * FragmentforTurntableMain), so the wheel stands still.
 */
public class FragmentforTurntablePage extends RoomBaseFragment {
    public WheelSurfView wheelSurfView;

    /**
     * Keeps the wheel in the arguments bundle under "wheel" rather than in a field, so it is still
     * there when the fragment is recreated, and initData reads it back by the same key.
     */
    public static FragmentforTurntablePage newInstance(LuckWheelPageWheelEntity wheel) {
        Bundle args = new Bundle();
        args.putParcelable("wheel", wheel);
        FragmentforTurntablePage fragment = new FragmentforTurntablePage();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_turntable_page;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        LuckWheelPageWheelEntity wheel = getArguments() != null ? (LuckWheelPageWheelEntity) getArguments().getParcelable("wheel") : null;
        // With no arguments, no wheel, or a null or empty gift list, the sector count stays as the
        // view already had it; a wheel with four gifts gives four sectors.
        if (wheel != null && wheel.getGift() != null && !wheel.getGift().isEmpty()) {
            wheelSurfView.setSectorCount(wheel.getGift().size());
        }
    }

    @Override
    public void onClick(View view) {
    }
}
