/*
 * Gives ButterKnife the Unbinder for a WebActivityForWxH5 by building a WebActivityForWxH5Binder
 * from the Finder, target and source; it holds no state.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WebActivityForWxH5Binder;

/**
 * ButterKnife binder for WebActivityForWxH5; hands the view binding to WebActivityForWxH5Binder.
 */
public final class WebActivityForWxH5_ViewBinder implements ViewBinder<WebActivityForWxH5> {
  @Override
  public Unbinder bind(Finder finder, WebActivityForWxH5 target, Object source) {
    return new WebActivityForWxH5Binder<>(target, finder, source);
  }
}
