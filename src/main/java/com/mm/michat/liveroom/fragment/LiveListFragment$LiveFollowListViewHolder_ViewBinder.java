/*
 * Butter Knife view binder for the follow-list view holder: bind passes the holder, finder and
 * source to a binding object and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveListFollowViewHolderBinding;

public final class LiveListFragment$LiveFollowListViewHolder_ViewBinder implements ViewBinder<LiveListFragment.LiveFollowListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveListFragment.LiveFollowListViewHolder target,
      Object source) {
    return new LiveListFollowViewHolderBinding<>(target, finder, source);
  }
}
