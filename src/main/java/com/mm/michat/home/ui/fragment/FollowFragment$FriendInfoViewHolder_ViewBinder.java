/*
 * Butter Knife binder for FollowFragment's row holder: bind creates a FollowHolderBinder from the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowHolderBinder;

public final class FollowFragment$FriendInfoViewHolder_ViewBinder implements ViewBinder<FollowFragment.FriendInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowFragment.FriendInfoViewHolder target, Object source) {
    return new FollowHolderBinder<>(target, finder, source);
  }
}
