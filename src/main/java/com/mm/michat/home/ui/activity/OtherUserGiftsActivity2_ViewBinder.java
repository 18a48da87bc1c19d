/*
 * Binds OtherUserGiftsActivity2 by passing the target, finder and source to a new
 * OtherUserGiftsActivity2Binder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserGiftsActivity2Binder;

public final class OtherUserGiftsActivity2_ViewBinder implements ViewBinder<OtherUserGiftsActivity2> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity2 target, Object source) {
    return new OtherUserGiftsActivity2Binder<>(target, finder, source);
  }
}
