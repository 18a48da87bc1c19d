/*
 * ButterKnife ViewBinder for GuardPeopleOutLineViewHolder: bind passes the finder, the target
 * holder and the source to GuardPeopleOutLineViewBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardPeopleOutLineViewBinder;

public final class GuardPeopleOutLineViewHolder_ViewBinder implements ViewBinder<GuardPeopleOutLineViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GuardPeopleOutLineViewHolder target, Object source) {
        return new GuardPeopleOutLineViewBinder<>(target, finder, source);
    }
}
