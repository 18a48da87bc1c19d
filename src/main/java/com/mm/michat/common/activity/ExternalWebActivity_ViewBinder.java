/*
 * bind creates a new ExternalWebActivityBinding on every call, passes the target, finder and
 * source unchanged, and returns it as the Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ExternalWebActivityBinding;

/**
 * ButterKnife binder for ExternalWebActivity; hands the view binding to ExternalWebActivityBinding.
 */
public final class ExternalWebActivity_ViewBinder implements ViewBinder<ExternalWebActivity> {
  @Override
  public Unbinder bind(Finder finder, ExternalWebActivity target, Object source) {
    return new ExternalWebActivityBinding<>(target, finder, source);
  }
}
