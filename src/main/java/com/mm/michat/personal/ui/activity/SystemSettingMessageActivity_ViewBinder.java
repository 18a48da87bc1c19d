/*
 * Hands ButterKnife view binding for SystemSettingMessageActivity to
 * SystemSettingMessageActivityBinding, which is built from the target, finder and source and
 * returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingMessageActivityBinding;

public final class SystemSettingMessageActivity_ViewBinder implements ViewBinder<SystemSettingMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingMessageActivity target, Object source) {
    return new SystemSettingMessageActivityBinding<>(target, finder, source);
  }
}
