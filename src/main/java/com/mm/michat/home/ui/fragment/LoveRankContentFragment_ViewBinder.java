/*
 * Binds a LoveRankContentFragment for ButterKnife: target, finder and source go, in that order, to
 * LoveRankContentFragmentBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankContentFragmentBinding;

public final class LoveRankContentFragment_ViewBinder implements ViewBinder<LoveRankContentFragment> {
  @Override
  public Unbinder bind(Finder finder, LoveRankContentFragment target, Object source) {
    return new LoveRankContentFragmentBinding<>(target, finder, source);
  }
}
