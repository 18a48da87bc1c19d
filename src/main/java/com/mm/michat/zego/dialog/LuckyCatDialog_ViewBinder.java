/*
 * Binds LuckyCatDialog's annotated views for ButterKnife by handing target, finder and source to
 * LuckyCatDialogBinder, which returns the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LuckyCatDialogBinder;

public final class LuckyCatDialog_ViewBinder implements ViewBinder<LuckyCatDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyCatDialog target, Object source) {
    return new LuckyCatDialogBinder<>(target, finder, source);
  }
}
