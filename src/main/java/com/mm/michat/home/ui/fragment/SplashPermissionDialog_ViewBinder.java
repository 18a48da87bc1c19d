/*
 * ButterKnife view binder for SplashPermissionDialog. Each bind call builds a new
 * SplashPermissionDialogBinding over the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SplashPermissionDialogBinding;

public final class SplashPermissionDialog_ViewBinder implements ViewBinder<SplashPermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, SplashPermissionDialog target, Object source) {
    return new SplashPermissionDialogBinding<>(target, finder, source);
  }
}
