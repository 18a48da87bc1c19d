/*
 * Supplies ButterKnife's ViewBinder for AnchorCenterActivity, returning a new AnchorCenterBinder
 * built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorCenterBinder;

public final class AnchorCenterActivity_ViewBinder implements ViewBinder<AnchorCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorCenterActivity target, Object source) {
    return new AnchorCenterBinder<>(target, finder, source);
  }
}
