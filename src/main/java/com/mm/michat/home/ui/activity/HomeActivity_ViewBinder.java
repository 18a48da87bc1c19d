/*
 * Supplies ButterKnife's binding for HomeActivity: bind wraps the target, finder and source in a
 * new HomeActivityBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HomeActivityBinding;

public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivityBinding<>(target, finder, source);
  }
}
