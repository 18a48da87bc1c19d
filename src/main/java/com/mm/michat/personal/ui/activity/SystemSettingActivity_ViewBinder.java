/*
 * Butter Knife entry point for SystemSettingActivity: it passes the finder, target and source to
 * SystemSettingActivityBinding and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingActivityBinding;

public final class SystemSettingActivity_ViewBinder implements ViewBinder<SystemSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity target, Object source) {
    return new SystemSettingActivityBinding<>(target, finder, source);
  }
}
