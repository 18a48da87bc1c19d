/*
 * ButterKnife ViewBinder for HourUserMountViewHolder: bind passes the finder, the target holder
 * and the source to HourUserMountViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourUserMountViewHolderBinder;

public final class HourUserMountViewHolder_ViewBinder implements ViewBinder<HourUserMountViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HourUserMountViewHolder target, Object source) {
        return new HourUserMountViewHolderBinder<>(target, finder, source);
    }
}
