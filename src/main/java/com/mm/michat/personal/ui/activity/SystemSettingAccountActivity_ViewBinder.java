/*
 * Lets ButterKnife bind SystemSettingAccountActivity: bind wraps target, finder and source in a
 * new AccountSettingBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccountSettingBinding;

public final class SystemSettingAccountActivity_ViewBinder implements ViewBinder<SystemSettingAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingAccountActivity target, Object source) {
    return new AccountSettingBinding<>(target, finder, source);
  }
}
