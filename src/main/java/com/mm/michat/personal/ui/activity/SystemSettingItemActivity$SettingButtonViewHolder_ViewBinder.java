/*
 * Butter Knife entry point for the switch-row holder SettingButtonViewHolder: it creates a
 * SettingButtonViewHolderBinding2 from the finder, target and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingButtonViewHolderBinding2;

public final class SystemSettingItemActivity$SettingButtonViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingButtonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingButtonViewHolder target,
      Object source) {
    return new SettingButtonViewHolderBinding2<>(target, finder, source);
  }
}
