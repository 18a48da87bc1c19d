/*
 * ButterKnife ViewBinder for LvzhouFollowFragment: bind casts the target to that fragment, which
 * fails for other types, and returns a new LvzhouFollowFragmentBinder made from target, finder and
 * source.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LvzhouFollowFragmentBinder;

public final class LvzhouFollowFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (LvzhouFollowFragment) target, source);
  }

  public Unbinder createUnbinder(Finder finder,
      LvzhouFollowFragment target, Object source) {
    return new LvzhouFollowFragmentBinder<>(target, finder, source);
  }
}
