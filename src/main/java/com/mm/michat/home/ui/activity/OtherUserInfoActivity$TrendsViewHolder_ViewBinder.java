/*
 * Binds the TrendsViewHolder nested in OtherUserInfoActivity by passing the target, finder and
 * source to a new OtherUserInfoTrendsViewHolderUnbinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoTrendsViewHolderUnbinder;

public final class OtherUserInfoActivity$TrendsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.TrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity.TrendsViewHolder target, Object source) {
    return new OtherUserInfoTrendsViewHolderUnbinder<>(target, finder, source);
  }
}
