/*
 * Connects RankListFragment to ButterKnife: bind makes a RankListFragmentBinding for the target
 * and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankListFragmentBinding;

public final class RankListFragment_ViewBinder implements ViewBinder<RankListFragment> {
  @Override
  public Unbinder bind(Finder finder, RankListFragment target, Object source) {
    return new RankListFragmentBinding<>(target, finder, source);
  }
}
