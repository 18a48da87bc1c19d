/*
 * Hooks ExclusiveGiftFragment.OtherGiftsViewHolder into ButterKnife: bind passes the cell holder,
 * the finder and the item-view source to OtherGiftsViewHolderBinder, which is returned as the
 * Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherGiftsViewHolderBinder;

public final class ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinder implements ViewBinder<ExclusiveGiftFragment.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExclusiveGiftFragment.OtherGiftsViewHolder target, Object source) {
    return new OtherGiftsViewHolderBinder<>(target, finder, source);
  }
}
