/*
 * Binds a MainFragmentforhuliao for ButterKnife: target, finder and source go, in that order, to
 * MainFragmentforhuliaoBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentforhuliaoBinding;

public final class MainFragmentforhuliao_ViewBinder implements ViewBinder<MainFragmentforhuliao> {
  @Override
  public Unbinder bind(Finder finder, MainFragmentforhuliao target, Object source) {
    return new MainFragmentforhuliaoBinding<>(target, finder, source);
  }
}
