/*
 * ButterKnife ViewBinder for FriendSecondFragment: bind casts the target to that fragment, which
 * fails for other types, and returns a new FriendSecondFragmentBinding made from target, finder
 * and source.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendSecondFragmentBinding;

public final class FriendSecondFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (FriendSecondFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      FriendSecondFragment target, Object source) {
    return new FriendSecondFragmentBinding<>(target, finder, source);
  }
}
