/*
 * Connects SquareFragment to ButterKnife: bind makes a SquareFragmentBinding for the target and
 * source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SquareFragmentBinding;

public final class SquareFragment_ViewBinder implements ViewBinder<SquareFragment> {
  @Override
  public Unbinder bind(Finder finder, SquareFragment target, Object source) {
    return new SquareFragmentBinding<>(target, finder, source);
  }
}
