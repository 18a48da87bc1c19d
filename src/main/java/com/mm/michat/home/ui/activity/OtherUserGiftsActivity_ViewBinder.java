/*
 * Binds OtherUserGiftsActivity by passing the target, finder and source to a new
 * OtherUserGiftsActivityBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserGiftsActivityBinder;

public final class OtherUserGiftsActivity_ViewBinder implements ViewBinder<OtherUserGiftsActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity target, Object source) {
    return new OtherUserGiftsActivityBinder<>(target, finder, source);
  }
}
