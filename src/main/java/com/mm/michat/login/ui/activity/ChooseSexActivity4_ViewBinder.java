package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseSexActivity4Binding;

/**
 * ButterKnife binder for ChooseSexActivity4; hands the view binding to ChooseSexActivity4Binding.
 */
public final class ChooseSexActivity4_ViewBinder implements ViewBinder<ChooseSexActivity4> {
  @Override
  public Unbinder bind(Finder finder, ChooseSexActivity4 target, Object source) {
    return new ChooseSexActivity4Binding<>(target, finder, source);
  }
}
