/*
 * ButterKnife binder for the dialog: bind() returns a TrendShareDialogBinding built from the
 * target, finder and source, which fills the dialog's annotated view fields.
 */
package com.mm.michat.common.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendShareDialogBinding;

public final class TrendShareNewBottomDialog_ViewBinder implements ViewBinder<TrendShareNewBottomDialog> {
  @Override
  public Unbinder bind(Finder finder, TrendShareNewBottomDialog target, Object source) {
    return new TrendShareDialogBinding<>(target, finder, source);
  }

}
