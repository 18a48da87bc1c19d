/*
 * Hooks FollowFragment into ButterKnife: bind passes target, finder and source to
 * FollowFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowFragmentBinder;

public final class FollowFragment_ViewBinder implements ViewBinder<FollowFragment> {
  @Override
  public Unbinder bind(Finder finder, FollowFragment target, Object source) {
    return new FollowFragmentBinder<>(target, finder, source);
  }
}
