/*
 * ButterKnife view binder for the photo fragment: bind passes the fragment, finder and source to a
 * new OtherUserInfoPhofoFormiliaoBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoPhofoFormiliaoBinding;

public final class OtherUserInfoPhofoFormiliao_ViewBinder implements ViewBinder<OtherUserInfoPhofoFormiliao> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoPhofoFormiliao target, Object source) {
    return new OtherUserInfoPhofoFormiliaoBinding<>(target, finder, source);
  }
}
