/*
 * Binds the OtherPhotoViewHolder nested in OtherUserPhotoActivity by passing the target, finder
 * and source to a new OtherUserPhotoViewHolderBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserPhotoViewHolderBinder;

public final class OtherUserPhotoActivity$OtherPhotoViewHolder_ViewBinder implements ViewBinder<OtherUserPhotoActivity.OtherPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserPhotoActivity.OtherPhotoViewHolder target, Object source) {
    return new OtherUserPhotoViewHolderBinder<>(target, finder, source);
  }
}
