/*
 * Binds the PhotoViewHolder nested in OtherUserInfoActivity by passing the target, finder and
 * source to a new PhotoViewHolderBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoViewHolderBinder;

public final class OtherUserInfoActivity$PhotoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.PhotoViewHolder target, Object source) {
    return new PhotoViewHolderBinder<>(target, finder, source);
  }
}
