/*
 * Binds the GiftsViewHolder nested in OtherUserInfoActivity by passing the target, finder and
 * source to a new GiftsViewHolderBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderBinder;

public final class OtherUserInfoActivity$GiftsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.GiftsViewHolder target, Object source) {
    return new GiftsViewHolderBinder<>(target, finder, source);
  }
}
