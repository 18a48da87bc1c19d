/*
 * Binds a LoveRankListFragment for ButterKnife: target, finder and source go, in that order, to
 * LoveRankListFragmentBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankListFragmentBinding;

public final class LoveRankListFragment_ViewBinder implements ViewBinder<LoveRankListFragment> {
  @Override
  public Unbinder bind(Finder finder, LoveRankListFragment target, Object source) {
    return new LoveRankListFragmentBinding<>(target, finder, source);
  }
}
