/*
 * ButterKnife binder for ForgetYoungPwdActivity: bind wraps the target, finder and source in a
 * ForgetYoungPwdActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ForgetYoungPwdActivityBinder;

public final class ForgetYoungPwdActivity_ViewBinder implements ViewBinder<ForgetYoungPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetYoungPwdActivity target, Object source) {
    return new ForgetYoungPwdActivityBinder<>(target, finder, source);
  }
}
