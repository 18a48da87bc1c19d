/*
 * Gives ButterKnife the Unbinder for a RemindAccountKickoutDialog: bind passes the Finder, the
 * target and the source unchanged to a new RemindAccountKickoutDialogBinding and returns it,
 * keeping no state of its own.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RemindAccountKickoutDialogBinding;

/**
 * ButterKnife binder for RemindAccountKickoutDialog; hands the view binding to
 * RemindAccountKickoutDialogBinding.
 */
public final class RemindAccountKickoutDialog_ViewBinder implements ViewBinder<RemindAccountKickoutDialog> {
  @Override
  public Unbinder bind(Finder finder, RemindAccountKickoutDialog target, Object source) {
    return new RemindAccountKickoutDialogBinding<>(target, finder, source);
  }
}
