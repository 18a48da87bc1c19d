/*
 * Binds OtherUserInfoActivityformiliao by passing the target, finder and source to a new
 * OtherUserInfoActivityformiliaoUnbinder, which is returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityformiliaoUnbinder;

public final class OtherUserInfoActivityformiliao_ViewBinder implements ViewBinder<OtherUserInfoActivityformiliao> {
  @Override
  public Unbinder bind(Finder finder, OtherUserInfoActivityformiliao target, Object source) {
    return new OtherUserInfoActivityformiliaoUnbinder<>(target, finder, source);
  }
}
