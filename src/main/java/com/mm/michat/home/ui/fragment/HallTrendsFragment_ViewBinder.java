/*
 * Hooks HallTrendsFragment into ButterKnife: bind passes target, finder and source to
 * HallTrendsFragmentBinder, returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HallTrendsFragmentBinder;

public final class HallTrendsFragment_ViewBinder implements ViewBinder<HallTrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, HallTrendsFragment target, Object source) {
    return new HallTrendsFragmentBinder<>(target, finder, source);
  }
}
