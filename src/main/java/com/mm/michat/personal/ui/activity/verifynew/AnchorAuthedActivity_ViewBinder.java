/*
 * Lets ButterKnife bind an AnchorAuthedActivity: the target is cast and handed with the finder and
 * source to AnchorAuthedActivityBinder, whose Unbinder is returned to the caller.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorAuthedActivityBinder;

public final class AnchorAuthedActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (AnchorAuthedActivity) target, source);
  }

  public Unbinder createUnbinder(
      Finder finder, AnchorAuthedActivity target, Object source) {
    return new AnchorAuthedActivityBinder<>(target, finder, source);
  }
}
