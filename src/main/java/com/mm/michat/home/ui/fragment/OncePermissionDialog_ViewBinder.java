/*
 * Lets ButterKnife bind OncePermissionDialog: bind passes target, finder and source to an
 * OncePermissionDialogBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OncePermissionDialogBinder;

public final class OncePermissionDialog_ViewBinder implements ViewBinder<OncePermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, OncePermissionDialog target, Object source) {
    return new OncePermissionDialogBinder<>(target, finder, source);
  }
}
