/*
 * Connects TrendsPhoPreViewActivity to Butter Knife: bind hands target, finder and source to
 * TrendsPhoPreViewActivityBinding and returns that as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsPhoPreViewActivityBinding;

public final class TrendsPhoPreViewActivity_ViewBinder implements ViewBinder<TrendsPhoPreViewActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsPhoPreViewActivity target, Object source) {
    return new TrendsPhoPreViewActivityBinding<>(target, finder, source);
  }
}
