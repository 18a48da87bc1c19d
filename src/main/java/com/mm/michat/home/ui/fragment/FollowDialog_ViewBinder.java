/*
 * Hooks FollowDialog into ButterKnife: bind passes target, finder and source to
 * FollowDialogBinder, returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowDialogBinder;

public final class FollowDialog_ViewBinder implements ViewBinder<FollowDialog> {
  @Override
  public Unbinder bind(Finder finder, FollowDialog target, Object source) {
    return new FollowDialogBinder<>(target, finder, source);
  }
}
