/*
 * ButterKnife view binder for the trends grid's TrendsViewHolder: bind passes the holder, finder
 * and source to a new OtherUserInfoTrendFormiliaoTrendsBinder and returns it as the Unbinder that
 * later releases them.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoTrendFormiliaoTrendsBinder;

public final class OtherUserInfoTrendFormiliao$TrendsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoTrendFormiliao.TrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoTrendFormiliao.TrendsViewHolder target, Object source) {
    return new OtherUserInfoTrendFormiliaoTrendsBinder<>(target, finder, source);
  }
}
