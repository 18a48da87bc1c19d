/*
 * ButterKnife binding entry for the dialog fragment: bind passes target, finder and source to
 * UserGiftWallSmallHeadBinder and returns that as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserGiftWallSmallHeadBinder;

public final class FragmentforUserGiftWallSmallHead_ViewBinder implements ViewBinder<FragmentforUserGiftWallSmallHead> {
  @Override
  public Unbinder bind(Finder finder, FragmentforUserGiftWallSmallHead target, Object source) {
    return new UserGiftWallSmallHeadBinder<>(target, finder, source);
  }
}
