/*
 * Butter Knife binder for the fragment's friend row holder: bind passes the target, finder and
 * source to FriendInfoViewHolderBinding and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoViewHolderBinding;

public final class TalkFriendFragment$FriendInfoViewHolder_ViewBinder implements ViewBinder<TalkFriendFragment.FriendInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TalkFriendFragment.FriendInfoViewHolder target, Object source) {
    return new FriendInfoViewHolderBinding<>(target, finder, source);
  }
}
