/*
 * Binds a FastVipActivity with FastVipActivityBinding rather than FastActivityBinding, and returns
 * that binding as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastVipActivityBinding;

public final class FastVipActivity_ViewBinder implements ViewBinder<FastVipActivity> {
  @Override
  public Unbinder bind(Finder finder, FastVipActivity target, Object source) {
    return new FastVipActivityBinding<>(target, finder, source);
  }
}
