/*
 * Connects Butter Knife's bind call for the nested PlatformGiftFragment.OtherGiftsViewHolder to
 * OtherGiftsViewHolderBinder2, passing holder, finder and source view.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherGiftsViewHolderBinder2;

public final class PlatformGiftFragment$OtherGiftsViewHolder_ViewBinder implements ViewBinder<PlatformGiftFragment.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PlatformGiftFragment.OtherGiftsViewHolder target, Object source) {
    return new OtherGiftsViewHolderBinder2<>(target, finder, source);
  }
}
