/*
 * Binds a MainFragment02 for ButterKnife: target, finder and source go, in that order, to
 * MainFragment02Binding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragment02Binding;

public final class MainFragment02_ViewBinder implements ViewBinder<MainFragment02> {
  @Override
  public Unbinder bind(Finder finder, MainFragment02 target, Object source) {
    return new MainFragment02Binding<>(target, finder, source);
  }
}
