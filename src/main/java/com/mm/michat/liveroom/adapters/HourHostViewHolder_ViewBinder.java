/*
 * ButterKnife ViewBinder for HourHostViewHolder: bind passes the finder, the target holder and the
 * source to HourHostViewHolderBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourHostViewHolderBinder;

public final class HourHostViewHolder_ViewBinder implements ViewBinder<HourHostViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HourHostViewHolder target, Object source) {
        return new HourHostViewHolderBinder<>(target, finder, source);
    }
}
