/*
 * Binds a GiftGridFragment through GiftGridFragmentBinder and returns that binder as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftGridFragmentBinder;

public final class GiftShopActivity$GiftGridFragment_ViewBinder implements ViewBinder<GiftShopActivity.GiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.GiftGridFragment target, Object source) {
    return new GiftGridFragmentBinder<>(target, finder, source);
  }
}
