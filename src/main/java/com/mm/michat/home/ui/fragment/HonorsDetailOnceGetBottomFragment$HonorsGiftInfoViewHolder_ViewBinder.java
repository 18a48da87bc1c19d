/*
 * Hooks HonorsDetailOnceGetBottomFragment.HonorsGiftInfoViewHolder into ButterKnife: bind passes
 * the row holder, the finder and the item-view source to HonorsDetailOnceGetBottomHolderBinder,
 * returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsDetailOnceGetBottomHolderBinder;

public final class HonorsDetailOnceGetBottomFragment$HonorsGiftInfoViewHolder_ViewBinder implements ViewBinder<HonorsDetailOnceGetBottomFragment.HonorsGiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailOnceGetBottomFragment.HonorsGiftInfoViewHolder target, Object source) {
    return new HonorsDetailOnceGetBottomHolderBinder<>(target, finder, source);
  }
}
