package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseSexActivityBinding;

/**
 * ButterKnife binder for ChooseSexActivity; hands the view binding to ChooseSexActivityBinding.
 */
public final class ChooseSexActivity_ViewBinder implements ViewBinder<ChooseSexActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseSexActivity target, Object source) {
    return new ChooseSexActivityBinding<>(target, finder, source);
  }
}
