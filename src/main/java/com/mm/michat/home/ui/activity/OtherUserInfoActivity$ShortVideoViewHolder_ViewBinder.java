/*
 * Binds the ShortVideoViewHolder nested in OtherUserInfoActivity by passing the target, finder and
 * source to a new ShortVideoViewHolderBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoViewHolderBinder;

public final class OtherUserInfoActivity$ShortVideoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.ShortVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.ShortVideoViewHolder target, Object source) {
    return new ShortVideoViewHolderBinder<>(target, finder, source);
  }
}
