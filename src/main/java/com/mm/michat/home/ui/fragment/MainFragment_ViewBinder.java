/*
 * Binds a MainFragment for ButterKnife: target, finder and source go, in that order, to
 * MainFragmentBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentBinding;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    return new MainFragmentBinding<>(target, finder, source);
  }
}
