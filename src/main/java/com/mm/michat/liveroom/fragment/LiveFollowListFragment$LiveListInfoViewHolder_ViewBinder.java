/*
 * Connects LiveListInfoViewHolder to ButterKnife's ViewBinder by forwarding the target, Finder and
 * source to LiveFollowListInfoViewHolderBinding, which becomes the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowListInfoViewHolderBinding;

public final class LiveFollowListFragment$LiveListInfoViewHolder_ViewBinder implements ViewBinder<LiveFollowListFragment.LiveListInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LiveFollowListFragment.LiveListInfoViewHolder target, Object source) {
        return new LiveFollowListInfoViewHolderBinding<>(target, finder, source);
    }
}
