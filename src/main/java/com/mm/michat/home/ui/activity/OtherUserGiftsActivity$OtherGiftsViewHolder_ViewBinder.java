/*
 * Butter Knife binding entry for the gift grid's OtherGiftsViewHolder, which calls
 * ButterKnife.bind on its item view: bind delegates to OtherGiftsViewHolderBinding and returns it
 * as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherGiftsViewHolderBinding;

public final class OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinder implements ViewBinder<OtherUserGiftsActivity.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity.OtherGiftsViewHolder target, Object source) {
    return new OtherGiftsViewHolderBinding<>(target, finder, source);
  }
}
