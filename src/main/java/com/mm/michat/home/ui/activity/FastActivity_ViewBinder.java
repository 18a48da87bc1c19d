/*
 * Binds a FastActivity by handing target, finder and source to FastActivityBinding, which is
 * returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastActivityBinding;

public final class FastActivity_ViewBinder implements ViewBinder<FastActivity> {
  @Override
  public Unbinder bind(Finder finder, FastActivity target, Object source) {
    return new FastActivityBinding<>(target, finder, source);
  }
}
