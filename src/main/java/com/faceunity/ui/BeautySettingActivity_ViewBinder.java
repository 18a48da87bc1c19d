/*
 * Factory that ButterKnife calls to bind a BeautySettingActivity; it returns a new
 * BeautySettingActivity_ViewBinding as the Unbinder.
 */
package com.faceunity.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BeautySettingActivity_ViewBinder implements ViewBinder<BeautySettingActivity> {
  @Override
  public Unbinder bind(final Finder finder, final BeautySettingActivity target, Object source) {
    return new BeautySettingActivity_ViewBinding<>(target, finder, source);
  }
}
