/*
 * Binds a UserRankViewHolderK1 by passing target, finder and source to a new
 * UserRankViewHolderK1Unbinder and returning it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserRankViewHolderK1Unbinder;

public final class UserRankViewHolderK1_ViewBinder implements ViewBinder<UserRankViewHolderK1> {
  @Override
  public Unbinder bind(Finder finder, UserRankViewHolderK1 target, Object source) {
    return new UserRankViewHolderK1Unbinder<>(target, finder, source);
  }
}
