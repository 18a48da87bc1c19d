package com.mitera.lvzhou.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HomePageBinding;

/**
 * Hands binding for HomePageActivity to HomePageBinding; the returned Unbinder is what releases
 * those views.
 */
public final class HomePageActivity_ViewBinder implements ViewBinder<HomePageActivity> {
  @Override
  public Unbinder bind(Finder finder, HomePageActivity target, Object source) {
    return new HomePageBinding<>(target, finder, source);
  }
}
