/*
 * Supplies ButterKnife's binding for GiftShopActivity: bind wraps the target, finder and source in
 * a new GiftShopActivityBinding, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftShopActivityBinding;

public final class GiftShopActivity_ViewBinder implements ViewBinder<GiftShopActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity target, Object source) {
    return new GiftShopActivityBinding<>(target, finder, source);
  }
}
