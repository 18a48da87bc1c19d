/*
 * ButterKnife binder for ForgetUserLoginActivity: bind wraps the target, finder and source in a
 * ForgetUserLoginActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ForgetUserLoginActivityBinder;

public final class ForgetUserLoginActivity_ViewBinder implements ViewBinder<ForgetUserLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetUserLoginActivity target, Object source) {
    return new ForgetUserLoginActivityBinder<>(target, finder, source);
  }
}
