/*
 * ButterKnife ViewBinder for FansMedalViewHolder: bind passes the finder, the target holder and
 * the source to FansMedalViewBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FansMedalViewBinder;

public final class FansMedalViewHolder_ViewBinder implements ViewBinder<FansMedalViewHolder> {
    @Override
    public Unbinder bind(Finder finder, FansMedalViewHolder target, Object source) {
        return new FansMedalViewBinder<>(target, finder, source);
    }
}
