/*
 * Binds WebDialog's annotated views: bind casts the target, and createUnbinder passes it with the
 * finder and source to WebDialogBinding, whose Unbinder is returned.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WebDialogBinding;

public final class WebDialog_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (WebDialog) target, source);
  }

  public Unbinder createUnbinder(Finder finder, WebDialog target, Object source) {
    return new WebDialogBinding<>(target, finder, source);
  }
}
