/*
 * Lets ButterKnife bind OnlineFragment: bind wraps target, finder and source in an
 * OnlineFragmentBinder, returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnlineFragmentBinder;

public final class OnlineFragment_ViewBinder implements ViewBinder<OnlineFragment> {
  @Override
  public Unbinder bind(Finder finder, OnlineFragment target, Object source) {
    return new OnlineFragmentBinder<>(target, finder, source);
  }
}
