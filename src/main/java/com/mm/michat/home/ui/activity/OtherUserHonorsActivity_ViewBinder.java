/*
 * Binds OtherUserHonorsActivity by passing the target, finder and source to a new
 * OtherUserHonorsActivityBinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserHonorsActivityBinder;

public final class OtherUserHonorsActivity_ViewBinder implements ViewBinder<OtherUserHonorsActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserHonorsActivity target, Object source) {
    return new OtherUserHonorsActivityBinder<>(target, finder, source);
  }
}
