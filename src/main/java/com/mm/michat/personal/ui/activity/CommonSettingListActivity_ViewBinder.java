/*
 * Supplies the ButterKnife binder for CommonSettingListActivity by returning a
 * CommonSettingListActivityBinding built from the target activity, the finder and the source
 * object.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonSettingListActivityBinding;

public final class CommonSettingListActivity_ViewBinder implements ViewBinder<CommonSettingListActivity> {
  @Override
  public Unbinder bind(Finder finder, CommonSettingListActivity target, Object source) {
    return new CommonSettingListActivityBinding<>(target, finder, source);
  }
}
