/*
 * Binds OtherUserInfoActivityK1 by passing the target, finder and source to a new
 * OtherUserInfoActivityK1Binder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityK1Binder;

public final class OtherUserInfoActivityK1_ViewBinder implements ViewBinder<OtherUserInfoActivityK1> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivityK1 target, Object source) {
    return new OtherUserInfoActivityK1Binder<>(target, finder, source);
  }
}
