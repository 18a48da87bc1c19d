/*
 * Binds PhotoPreViewActivity2 by passing the target, finder and source to a new
 * PhotoPreViewActivity2Binder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoPreViewActivity2Binder;

public final class PhotoPreViewActivity2_ViewBinder implements ViewBinder<PhotoPreViewActivity2> {
  @Override
  public Unbinder bind(Finder finder, PhotoPreViewActivity2 target, Object source) {
    return new PhotoPreViewActivity2Binder<>(target, finder, source);
  }
}
