/*
 * Butter Knife binder for LiveLabelDialog: bind passes the target dialog, the finder and the
 * source to a new LiveLabelDialogBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveLabelDialogBinder;

public final class LiveLabelDialog_ViewBinder implements ViewBinder<LiveLabelDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveLabelDialog target, Object source) {
    return new LiveLabelDialogBinder<>(target, finder, source);
  }
}
