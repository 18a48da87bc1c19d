/*
 * Lets ButterKnife bind SetUserPwdActivity: bind passes target, finder and source to a new
 * SetUserPwdBinding, which it returns as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserPwdBinding;

public final class SetUserPwdActivity_ViewBinder implements ViewBinder<SetUserPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUserPwdActivity target, Object source) {
    return new SetUserPwdBinding<>(target, finder, source);
  }
}
