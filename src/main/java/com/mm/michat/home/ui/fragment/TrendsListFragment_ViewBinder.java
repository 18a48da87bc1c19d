/*
 * Connects TrendsListFragment to ButterKnife: bind makes a TrendsListFragmentBinding for the
 * target and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsListFragmentBinding;

public final class TrendsListFragment_ViewBinder implements ViewBinder<TrendsListFragment> {
  @Override
  public Unbinder bind(Finder finder, TrendsListFragment target, Object source) {
    return new TrendsListFragmentBinding<>(target, finder, source);
  }
}
