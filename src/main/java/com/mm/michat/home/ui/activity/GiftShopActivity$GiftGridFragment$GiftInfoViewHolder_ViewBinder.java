/*
 * Binds one cell of an ordinary gift group, a GiftGridFragment.GiftInfoViewHolder, through
 * GiftInfoViewHolderBinder, returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftInfoViewHolderBinder;

public final class GiftShopActivity$GiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<GiftShopActivity.GiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.GiftGridFragment.GiftInfoViewHolder target, Object source) {
    return new GiftInfoViewHolderBinder<>(target, finder, source);
  }
}
