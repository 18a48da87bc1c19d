/*
 * ButterKnife ViewBinder for FriendFragment: bind casts the target to that fragment, which fails
 * for other types, and returns a new FriendFragmentBinding made from target, finder and source.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendFragmentBinding;

public final class FriendFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (FriendFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      FriendFragment target, Object source) {
    return new FriendFragmentBinding<>(target, finder, source);
  }
}
