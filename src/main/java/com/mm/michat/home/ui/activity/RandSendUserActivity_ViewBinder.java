/*
 * ButterKnife binder for RandSendUserActivity: each bind call creates a RandSendUserBinding from
 * target, finder and source and returns it.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserBinding;

public final class RandSendUserActivity_ViewBinder implements ViewBinder<RandSendUserActivity> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserActivity target, Object source) {
    return new RandSendUserBinding<>(target, finder, source);
  }
}
