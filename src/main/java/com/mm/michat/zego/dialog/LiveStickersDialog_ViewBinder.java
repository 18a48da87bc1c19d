/*
 * Links ButterKnife to LiveStickersDialog: bind returns the Unbinder that LiveStickersDialogBinder
 * builds from the target, finder and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveStickersDialogBinder;

public final class LiveStickersDialog_ViewBinder implements ViewBinder<LiveStickersDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveStickersDialog target, Object source) {
    return new LiveStickersDialogBinder<>(target, finder, source);
  }
}
