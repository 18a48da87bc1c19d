/*
 * ViewBinder for UserTrendsPhotoViewHolderForYaoyiyao. ButterKnife.bind in that holder's
 * constructor finds this class by name, and bind returns a
 * UserTrendsPhotoViewHolderForYaoyiyaoUnbinder built from the target, finder and source.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsPhotoViewHolderForYaoyiyaoUnbinder;

public final class UserTrendsPhotoViewHolderForYaoyiyao_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolderForYaoyiyao> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolderForYaoyiyao target, Object source) {
    return new UserTrendsPhotoViewHolderForYaoyiyaoUnbinder<>(target, finder, source);
  }
}
