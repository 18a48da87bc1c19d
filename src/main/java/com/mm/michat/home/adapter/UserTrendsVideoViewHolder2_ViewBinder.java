/*
 * ViewBinder for UserTrendsVideoViewHolder2: bind returns a UserTrendsVideo2Unbinder built from
 * the target, finder and source as that holder's Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsVideo2Unbinder;

public final class UserTrendsVideoViewHolder2_ViewBinder implements ViewBinder<UserTrendsVideoViewHolder2> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsVideoViewHolder2 target, Object source) {
    return new UserTrendsVideo2Unbinder<>(target, finder, source);
  }
}
