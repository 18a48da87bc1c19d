package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RegisterUserActivity2Binder;

/**
 * ButterKnife binder for RegisterUserActivity2; hands the view binding to RegisterUserActivity2Binder.
 */
public final class RegisterUserActivity2_ViewBinder implements ViewBinder<RegisterUserActivity2> {
  @Override
  public Unbinder bind(Finder finder, RegisterUserActivity2 target, Object source) {
    return new RegisterUserActivity2Binder<>(target, finder, source);
  }
}
