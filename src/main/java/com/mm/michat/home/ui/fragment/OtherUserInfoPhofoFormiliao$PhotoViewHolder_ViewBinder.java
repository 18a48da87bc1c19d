/*
 * ButterKnife view binder for the photo grid's PhotoViewHolder: bind passes the holder, finder and
 * source to a new PhotoViewHolderBinder2 and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoViewHolderBinder2;

public final class OtherUserInfoPhofoFormiliao$PhotoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoPhofoFormiliao.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoPhofoFormiliao.PhotoViewHolder target, Object source) {
    return new PhotoViewHolderBinder2<>(target, finder, source);
  }
}
