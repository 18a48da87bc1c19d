/*
 * Binds views for Butter Knife. It hands the finder, the follow row holder and the source to
 * FriendInfoViewHolderBinder and returns that object as the Unbinder.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoViewHolderBinder;

/**
 * Binds the follow row holder's views through FriendInfoViewHolderBinder.
 */
public final class LvzhouFollowFragment$FriendInfoViewHolder_ViewBinder implements ViewBinder<LvzhouFollowFragment.FriendInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LvzhouFollowFragment.FriendInfoViewHolder target, Object source) {
    return new FriendInfoViewHolderBinder<>(target, finder, source);
  }
}
