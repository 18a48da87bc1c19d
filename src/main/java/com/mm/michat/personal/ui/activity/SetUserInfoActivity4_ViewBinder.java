/*
 * Lets ButterKnife bind SetUserInfoActivity4: bind hands the target, finder and source to
 * SetUserInfoActivity4Binder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserInfoActivity4Binder;

public final class SetUserInfoActivity4_ViewBinder implements ViewBinder<SetUserInfoActivity4> {
  @Override
  public Unbinder bind(Finder finder, SetUserInfoActivity4 target, Object source) {
    return new SetUserInfoActivity4Binder<>(target, finder, source);
  }
}
