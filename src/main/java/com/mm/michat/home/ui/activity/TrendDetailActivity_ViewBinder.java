/*
 * Connects TrendDetailActivity to Butter Knife: bind hands target, finder and source to
 * TrendDetailActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendDetailActivityBinding;

public final class TrendDetailActivity_ViewBinder implements ViewBinder<TrendDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendDetailActivity target, Object source) {
    return new TrendDetailActivityBinding<>(target, finder, source);
  }
}
