/*
 * Binds a KickingOtherFriendDialog for ButterKnife: target, finder and source go, in that order,
 * to a KickingOtherFriendDialogBinder, which is returned as the Unbinder that releases the views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.KickingOtherFriendDialogBinder;

public final class KickingOtherFriendDialog_ViewBinder implements ViewBinder<KickingOtherFriendDialog> {
  @Override
  public Unbinder bind(Finder finder, KickingOtherFriendDialog target, Object source) {
    return new KickingOtherFriendDialogBinder<>(target, finder, source);
  }
}
