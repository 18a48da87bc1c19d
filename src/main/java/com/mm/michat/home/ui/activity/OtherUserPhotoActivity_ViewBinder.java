/*
 * Binds OtherUserPhotoActivity by passing the target, finder and source to a new
 * OtherUserPhotoActivityBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserPhotoActivityBinder;

public final class OtherUserPhotoActivity_ViewBinder implements ViewBinder<OtherUserPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserPhotoActivity target, Object source) {
    return new OtherUserPhotoActivityBinder<>(target, finder, source);
  }
}
