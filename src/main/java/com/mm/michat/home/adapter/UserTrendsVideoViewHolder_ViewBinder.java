/*
 * ViewBinder for UserTrendsVideoViewHolder: bind returns a TrendVideoHolderUnbinder built from the
 * target, finder and source as the Unbinder for that holder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendVideoHolderUnbinder;

public final class UserTrendsVideoViewHolder_ViewBinder implements ViewBinder<UserTrendsVideoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsVideoViewHolder target, Object source) {
    return new TrendVideoHolderUnbinder<>(target, finder, source);
  }
}
