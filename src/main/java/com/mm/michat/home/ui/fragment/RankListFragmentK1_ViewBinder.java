/*
 * Connects RankListFragmentK1 to ButterKnife: bind makes a RankListFragmentK1Binding for the
 * target and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankListFragmentK1Binding;

public final class RankListFragmentK1_ViewBinder implements ViewBinder<RankListFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, RankListFragmentK1 target, Object source) {
    return new RankListFragmentK1Binding<>(target, finder, source);
  }
}
