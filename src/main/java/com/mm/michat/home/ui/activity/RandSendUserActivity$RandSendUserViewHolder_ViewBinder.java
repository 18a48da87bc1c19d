/*
 * Hands Butter Knife the binder for RandSendUserActivity's RandSendUserViewHolder: bind builds a
 * RandSendUserViewHolderBinding over the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserViewHolderBinding;

public final class RandSendUserActivity$RandSendUserViewHolder_ViewBinder implements ViewBinder<RandSendUserActivity.RandSendUserViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserActivity.RandSendUserViewHolder target, Object source) {
    return new RandSendUserViewHolderBinding<>(target, finder, source);
  }
}
