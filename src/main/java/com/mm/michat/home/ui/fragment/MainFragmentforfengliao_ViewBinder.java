/*
 * Binds a MainFragmentforfengliao for ButterKnife: target, finder and source go, in that order, to
 * MainFragmentforfengliaoBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentforfengliaoBinding;

public final class MainFragmentforfengliao_ViewBinder implements ViewBinder<MainFragmentforfengliao> {
  @Override
  public Unbinder bind(Finder finder, MainFragmentforfengliao target, Object source) {
    return new MainFragmentforfengliaoBinding<>(target, finder, source);
  }
}
