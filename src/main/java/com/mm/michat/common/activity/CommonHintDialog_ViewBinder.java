/*
 * ButterKnife binder entry for CommonHintDialog. bind delegates all view lookup to
 * CommonHintDialogBinder and returns it as the Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonHintDialogBinder;

public final class CommonHintDialog_ViewBinder implements ViewBinder<CommonHintDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonHintDialog target, Object source) {
    return new CommonHintDialogBinder<>(target, finder, source);
  }
}
