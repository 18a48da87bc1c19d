/*
 * ButterKnife view binder for UserTrendsPhotoViewHolder2: bind builds a
 * UserTrendsPhotoViewHolder2Unbinder from the target, finder and source and returns it as that
 * holder's Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsPhotoViewHolder2Unbinder;

public final class UserTrendsPhotoViewHolder2_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolder2> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolder2 target, Object source) {
    return new UserTrendsPhotoViewHolder2Unbinder<>(target, finder, source);
  }
}
