/*
 * Binds a UserRankViewHolder by handing target, finder and source to a new
 * UserRankViewHolderUnbinder, returned as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserRankViewHolderUnbinder;

public final class UserRankViewHolder_ViewBinder implements ViewBinder<UserRankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserRankViewHolder target, Object source) {
    return new UserRankViewHolderUnbinder<>(target, finder, source);
  }
}
