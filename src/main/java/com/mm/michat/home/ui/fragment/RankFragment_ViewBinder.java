/*
 * Connects RankFragment to ButterKnife: bind creates a RankFragmentBinding for the target and its
 * source and returns it as the Unbinder that later releases the views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankFragmentBinding;

public final class RankFragment_ViewBinder implements ViewBinder<RankFragment> {
  @Override
  public Unbinder bind(Finder finder, RankFragment target, Object source) {
    return new RankFragmentBinding<>(target, finder, source);
  }
}
