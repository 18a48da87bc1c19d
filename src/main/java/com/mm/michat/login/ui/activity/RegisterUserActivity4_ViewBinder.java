package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RegisterUserActivity4Binder;

/**
 * ButterKnife binder for RegisterUserActivity4; hands the view binding to
 * RegisterUserActivity4Binder.
 */
public final class RegisterUserActivity4_ViewBinder implements ViewBinder<RegisterUserActivity4> {
  @Override
  public Unbinder bind(Finder finder, RegisterUserActivity4 target, Object source) {
    return new RegisterUserActivity4Binder<>(target, finder, source);
  }
}
