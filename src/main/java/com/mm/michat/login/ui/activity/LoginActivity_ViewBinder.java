package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoginActivityBinding;

/**
 * ButterKnife binder for LoginActivity; hands the view binding to LoginActivityBinding.
 */
public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override
  public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivityBinding<>(target, finder, source);
  }
}
