/*
 * Gives ButterKnife the Unbinder for a WebActivity by building a WebActivityBinder from the
 * Finder, target and source; it holds no state.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WebActivityBinder;

/**
 * ButterKnife binder for WebActivity; hands the view binding to WebActivityBinder.
 */
public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivityBinder<>(target, finder, source);
  }
}
