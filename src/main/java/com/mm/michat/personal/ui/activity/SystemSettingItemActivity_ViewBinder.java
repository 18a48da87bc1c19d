package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingItemActivityBinding;

/**
 * Butter Knife entry point for SystemSettingItemActivity: it creates a
 * SystemSettingItemActivityBinding from the finder, target and source and returns it as the
 * Unbinder.
 */
public final class SystemSettingItemActivity_ViewBinder implements ViewBinder<SystemSettingItemActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity target, Object source) {
    return new SystemSettingItemActivityBinding<>(target, finder, source);
  }
}
