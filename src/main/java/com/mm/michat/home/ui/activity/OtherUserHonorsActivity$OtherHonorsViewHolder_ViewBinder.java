/*
 * Binds an OtherHonorsViewHolder for ButterKnife by handing the holder, finder and source to
 * OtherHonorsViewHolderBinder, whose Unbinder is returned to the caller.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherHonorsViewHolderBinder;

public final class OtherUserHonorsActivity$OtherHonorsViewHolder_ViewBinder
        implements ViewBinder<OtherUserHonorsActivity.OtherHonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserHonorsActivity.OtherHonorsViewHolder target,
      Object source) {
    return new OtherHonorsViewHolderBinder<>(target, finder, source);
  }
}
