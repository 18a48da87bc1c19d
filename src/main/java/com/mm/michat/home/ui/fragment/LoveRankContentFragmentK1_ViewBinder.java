/*
 * Binds a LoveRankContentFragmentK1 for ButterKnife: target, finder and source go, in that order,
 * to LoveRankContentFragmentK1Binding, which is returned as the Unbinder that releases its views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankContentFragmentK1Binding;

public final class LoveRankContentFragmentK1_ViewBinder implements ViewBinder<LoveRankContentFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, LoveRankContentFragmentK1 target, Object source) {
    return new LoveRankContentFragmentK1Binding<>(target, finder, source);
  }
}
