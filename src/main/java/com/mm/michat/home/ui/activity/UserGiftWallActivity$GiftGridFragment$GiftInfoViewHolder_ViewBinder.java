/*
 * Connects the gift wall's GiftInfoViewHolder to Butter Knife: bind passes holder, finder and
 * source to GiftInfoViewHolderBinding and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftInfoViewHolderBinding;

public final class UserGiftWallActivity$GiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<UserGiftWallActivity.GiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserGiftWallActivity.GiftGridFragment.GiftInfoViewHolder target, Object source) {
    return new GiftInfoViewHolderBinding<>(target, finder, source);
  }
}
