/*
 * Serves the ButterKnife.bind(this, itemView) call in SettingViewHolder's constructor: bind wraps
 * holder, finder and source in a new SettingViewHolderBinding, returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingViewHolderBinding;

public final class SystemSettingActivity$SettingViewHolder_ViewBinder implements ViewBinder<SystemSettingActivity.SettingViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity.SettingViewHolder target, Object source) {
    return new SettingViewHolderBinding<>(target, finder, source);
  }
}
