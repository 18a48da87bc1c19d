/*
 * ButterKnife ViewBinder for GuardPeopleOnLineViewHolder: bind passes the finder, the target
 * holder and the source to GuardPeopleOnLineViewBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardPeopleOnLineViewBinder;

public final class GuardPeopleOnLineViewHolder_ViewBinder implements ViewBinder<GuardPeopleOnLineViewHolder> {
    @Override
    public Unbinder bind(Finder finder, GuardPeopleOnLineViewHolder target, Object source) {
        return new GuardPeopleOnLineViewBinder<>(target, finder, source);
    }
}
