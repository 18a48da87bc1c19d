/*
 * Binds a FastActivity2 with FastActivityBinding, the same binding FastActivity uses, and returns
 * it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastActivityBinding;

public final class FastActivity2_ViewBinder implements ViewBinder<FastActivity2> {
  @Override
  public Unbinder bind(Finder finder, FastActivity2 target, Object source) {
    return new FastActivityBinding<>(target, finder, source);
  }
}
