/*
 * Binds a UserLoveRankViewHolder by passing target, finder and source to a new
 * UserLoveRankViewHolderUnbinder and returning it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserLoveRankViewHolderUnbinder;

public final class UserLoveRankViewHolder_ViewBinder implements ViewBinder<UserLoveRankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserLoveRankViewHolder target, Object source) {
    return new UserLoveRankViewHolderUnbinder<>(target, finder, source);
  }
}
