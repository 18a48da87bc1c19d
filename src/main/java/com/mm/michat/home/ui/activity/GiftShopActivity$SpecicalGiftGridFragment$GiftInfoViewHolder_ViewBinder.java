/*
 * Binds one two-head gift cell, a SpecicalGiftGridFragment.GiftInfoViewHolder, through
 * SpecialGiftInfoViewHolderBinder, returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SpecialGiftInfoViewHolderBinder;

public final class GiftShopActivity$SpecicalGiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder target, Object source) {
    return new SpecialGiftInfoViewHolderBinder<>(target, finder, source);
  }
}
