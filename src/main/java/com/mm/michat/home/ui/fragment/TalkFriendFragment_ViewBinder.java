/*
 * Connects TalkFriendFragment to ButterKnife: bind makes a TalkFriendFragmentBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TalkFriendFragmentBinding;

public final class TalkFriendFragment_ViewBinder implements ViewBinder<TalkFriendFragment> {
  @Override
  public Unbinder bind(Finder finder, TalkFriendFragment target, Object source) {
    return new TalkFriendFragmentBinding<>(target, finder, source);
  }
}
