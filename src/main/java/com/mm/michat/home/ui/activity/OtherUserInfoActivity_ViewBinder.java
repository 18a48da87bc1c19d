/*
 * Binds OtherUserInfoActivity by passing the target, finder and source to a new
 * OtherUserInfoActivityUnbinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityUnbinder;

public final class OtherUserInfoActivity_ViewBinder implements ViewBinder<OtherUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivity target, Object source) {
    return new OtherUserInfoActivityUnbinder<>(target, finder, source);
  }
}
