/*
 * ButterKnife binding entry for the home user card: bind passes target, finder and source to
 * HomeRecommendAdapterBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HomeRecommendAdapterBinder;

public final class HomeRecommendAdapter_ViewBinder implements ViewBinder<HomeRecommendAdapter> {
  @Override
  public Unbinder bind(Finder finder, HomeRecommendAdapter target, Object source) {
    return new HomeRecommendAdapterBinder<>(target, finder, source);
  }
}
