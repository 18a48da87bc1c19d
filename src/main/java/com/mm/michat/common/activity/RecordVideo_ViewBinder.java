/*
 * bind wraps the target, finder and source in a new RecordVideoBinding on every call and returns
 * it as the Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RecordVideoBinding;

/**
 * ButterKnife binder for RecordVideo; hands the view binding to RecordVideoBinding.
 */
public final class RecordVideo_ViewBinder implements ViewBinder<RecordVideo> {
  @Override
  public Unbinder bind(Finder finder, RecordVideo target, Object source) {
    return new RecordVideoBinding<>(target, finder, source);
  }
}
