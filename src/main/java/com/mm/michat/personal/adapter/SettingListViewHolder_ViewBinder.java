/*
 * Supplies the view binder for SettingListViewHolder: bind wraps the target, finder and source in
 * a new SettingListViewHolderBinding.
 */
package com.mm.michat.personal.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingListViewHolderBinding;

public final class SettingListViewHolder_ViewBinder implements ViewBinder<SettingListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SettingListViewHolder target, Object source) {
    return new SettingListViewHolderBinding<>(target, finder, source);
  }
}
