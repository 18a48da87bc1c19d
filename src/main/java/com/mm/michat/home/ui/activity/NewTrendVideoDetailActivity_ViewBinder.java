/*
 * Butter Knife binding entry for NewTrendVideoDetailActivity: bind passes the target, finder and
 * source to TrendVideoDetailActivityBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendVideoDetailActivityBinding;

public final class NewTrendVideoDetailActivity_ViewBinder implements ViewBinder<NewTrendVideoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTrendVideoDetailActivity target, Object source) {
    return new TrendVideoDetailActivityBinding<>(target, finder, source);
  }
}
