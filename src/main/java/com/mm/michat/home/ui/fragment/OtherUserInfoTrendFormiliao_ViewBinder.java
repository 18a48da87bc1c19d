/*
 * ButterKnife view binder for the trends fragment: bind passes the fragment, finder and source to
 * a new OtherUserInfoTrendFormiliaoBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoTrendFormiliaoBinding;

public final class OtherUserInfoTrendFormiliao_ViewBinder implements ViewBinder<OtherUserInfoTrendFormiliao> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoTrendFormiliao target, Object source) {
    return new OtherUserInfoTrendFormiliaoBinding<>(target, finder, source);
  }
}
