/*
 * Binds the HonorsViewHolder nested in OtherUserInfoActivity by passing the target, finder and
 * source to a new HonorsViewHolderBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinder;

public final class OtherUserInfoActivity$HonorsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.HonorsViewHolder target, Object source) {
    return new HonorsViewHolderBinder<>(target, finder, source);
  }
}
