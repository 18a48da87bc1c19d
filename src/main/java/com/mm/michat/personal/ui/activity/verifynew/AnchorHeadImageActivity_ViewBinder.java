/*
 * Supplies ButterKnife's ViewBinder for AnchorHeadImageActivity, returning a new
 * AnchorHeadImageBinder built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorHeadImageBinder;

public final class AnchorHeadImageActivity_ViewBinder implements ViewBinder<AnchorHeadImageActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorHeadImageActivity target, Object source) {
    return new AnchorHeadImageBinder<>(target, finder, source);
  }
}
