/*
 * Butter Knife entry point for the page-row holder SettingPageViewHolder: it builds a
 * SettingPageViewHolderBinding2 from the finder, target and source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingPageViewHolderBinding2;

public final class SystemSettingItemActivity$SettingPageViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingPageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingPageViewHolder target,
      Object source) {
    return new SettingPageViewHolderBinding2<>(target, finder, source);
  }
}
