/*
 * Connects UserGiftWallActivity.GiftGridFragment to Butter Knife: bind hands target, finder and
 * source to GiftGridFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftGridFragmentBinding;

public final class UserGiftWallActivity$GiftGridFragment_ViewBinder implements ViewBinder<UserGiftWallActivity.GiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, UserGiftWallActivity.GiftGridFragment target, Object source) {
    return new GiftGridFragmentBinding<>(target, finder, source);
  }
}
