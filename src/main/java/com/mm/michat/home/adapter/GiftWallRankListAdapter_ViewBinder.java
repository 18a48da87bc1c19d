/*
 * ButterKnife binding entry for the rank row: bind passes target, finder and source to
 * GiftWallRankListBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftWallRankListBinder;

public final class GiftWallRankListAdapter_ViewBinder implements ViewBinder<GiftWallRankListAdapter> {
  @Override
  public Unbinder bind(Finder finder, GiftWallRankListAdapter target, Object source) {
    return new GiftWallRankListBinder<>(target, finder, source);
  }
}
