/*
 * Binds a MainFragmentK1 for ButterKnife: target, finder and source go, in that order, to
 * MainFragmentK1Binding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentK1Binding;

public final class MainFragmentK1_ViewBinder implements ViewBinder<MainFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, MainFragmentK1 target, Object source) {
    return new MainFragmentK1Binding<>(target, finder, source);
  }
}
