/*
 * Connects LiveFollowListViewHolder to ButterKnife's ViewBinder: bind passes the target, Finder
 * and source to LiveFollowListViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowListViewHolderBinding;

public final class LiveFollowListFragment$LiveFollowListViewHolder_ViewBinder implements ViewBinder<LiveFollowListFragment.LiveFollowListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LiveFollowListFragment.LiveFollowListViewHolder target, Object source) {
        return new LiveFollowListViewHolderBinding<>(target, finder, source);
    }
}
