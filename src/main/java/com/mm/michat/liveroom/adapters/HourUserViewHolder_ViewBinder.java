/*
 * ButterKnife ViewBinder for HourUserViewHolder: bind passes the finder, the target holder and the
 * source to HourUserViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourUserViewHolderBinder;

public final class HourUserViewHolder_ViewBinder implements ViewBinder<HourUserViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HourUserViewHolder target, Object source) {
        return new HourUserViewHolderBinder<>(target, finder, source);
    }
}
