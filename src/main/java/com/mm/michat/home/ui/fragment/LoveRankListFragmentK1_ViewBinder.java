/*
 * Binds a LoveRankListFragmentK1 for ButterKnife: target, finder and source go, in that order, to
 * LoveRankListFragmentK1Binding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankListFragmentK1Binding;

public final class LoveRankListFragmentK1_ViewBinder implements ViewBinder<LoveRankListFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, LoveRankListFragmentK1 target, Object source) {
    return new LoveRankListFragmentK1Binding<>(target, finder, source);
  }
}
