/*
 * Binds a SpecicalGiftGridFragment through SpecialGiftGridFragmentBinder and returns that binder
 * as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SpecialGiftGridFragmentBinder;

public final class GiftShopActivity$SpecicalGiftGridFragment_ViewBinder implements ViewBinder<GiftShopActivity.SpecicalGiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.SpecicalGiftGridFragment target, Object source) {
    return new SpecialGiftGridFragmentBinder<>(target, finder, source);
  }
}
