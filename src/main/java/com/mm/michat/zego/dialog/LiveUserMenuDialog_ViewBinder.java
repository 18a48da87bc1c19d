/*
 * Links ButterKnife to LiveUserMenuDialog: bind returns the Unbinder that LiveUserMenuDialogBinder
 * builds from the target, finder and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveUserMenuDialogBinder;

public final class LiveUserMenuDialog_ViewBinder implements ViewBinder<LiveUserMenuDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserMenuDialog target, Object source) {
    return new LiveUserMenuDialogBinder<>(target, finder, source);
  }
}
