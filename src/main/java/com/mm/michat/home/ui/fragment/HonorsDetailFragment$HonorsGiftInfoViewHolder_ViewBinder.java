/*
 * Hooks the gift row holder of HonorsDetailFragment into ButterKnife: bind passes the holder, the
 * finder and the item-view source to HonorsGiftHolderBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsGiftHolderBinder;

public final class HonorsDetailFragment$HonorsGiftInfoViewHolder_ViewBinder implements ViewBinder<HonorsDetailFragment.HonorsGiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailFragment.HonorsGiftInfoViewHolder target, Object source) {
    return new HonorsGiftHolderBinder<>(target, finder, source);
  }
}
