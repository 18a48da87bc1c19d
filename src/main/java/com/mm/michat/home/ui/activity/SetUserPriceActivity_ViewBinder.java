/*
 * ButterKnife binder for SetUserPriceActivity: bind hands the target, finder and source to
 * SetUserPriceActivityBinding and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserPriceActivityBinding;

public final class SetUserPriceActivity_ViewBinder implements ViewBinder<SetUserPriceActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUserPriceActivity target, Object source) {
    return new SetUserPriceActivityBinding<>(target, finder, source);
  }
}
