/*
 * ViewBinder for UserTrendsPhotoViewHolder: bind returns a TrendPhotoHolderUnbinder built from the
 * target, finder and source as the Unbinder for that holder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendPhotoHolderUnbinder;

public final class UserTrendsPhotoViewHolder_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolder target, Object source) {
    return new TrendPhotoHolderUnbinder<>(target, finder, source);
  }
}
