/*
 * Binds a UserLoveRankViewHolderK1 by handing the target, finder and source to a new
 * UserLoveRankViewHolderK1Unbinder, which it returns as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserLoveRankViewHolderK1Unbinder;

public final class UserLoveRankViewHolderK1_ViewBinder implements ViewBinder<UserLoveRankViewHolderK1> {
  @Override
  public Unbinder bind(Finder finder, UserLoveRankViewHolderK1 target, Object source) {
    return new UserLoveRankViewHolderK1Unbinder<>(target, finder, source);
  }
}
