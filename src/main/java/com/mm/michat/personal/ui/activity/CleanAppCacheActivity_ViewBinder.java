/*
 * Supplies the ButterKnife binder for CleanAppCacheActivity by returning a CleanAppCacheUnbinder
 * built from the target, the finder and the source object.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CleanAppCacheUnbinder;

public final class CleanAppCacheActivity_ViewBinder implements ViewBinder<CleanAppCacheActivity> {
  @Override
  public Unbinder bind(Finder finder, CleanAppCacheActivity target, Object source) {
    return new CleanAppCacheUnbinder<>(target, finder, source);
  }
}
