/*
 * Supplies ButterKnife's binding for LockSelfAccountDialog: bind returns a new
 * LockSelfAccountDialogBinding, which fills the dialog's view fields and later releases them as
 * the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LockSelfAccountDialogBinding;

public final class LockSelfAccountDialog_ViewBinder implements ViewBinder<LockSelfAccountDialog> {
  @Override
  public Unbinder bind(Finder finder, LockSelfAccountDialog target, Object source) {
    return new LockSelfAccountDialogBinding<>(target, finder, source);
  }
}
