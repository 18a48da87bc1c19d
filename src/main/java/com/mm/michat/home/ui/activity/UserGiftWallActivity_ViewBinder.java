/*
 * Connects UserGiftWallActivity to Butter Knife: bind hands target, finder and source to
 * UserGiftWallActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserGiftWallActivityBinding;

public final class UserGiftWallActivity_ViewBinder implements ViewBinder<UserGiftWallActivity> {
  @Override
  public Unbinder bind(Finder finder, UserGiftWallActivity target, Object source) {
    return new UserGiftWallActivityBinding<>(target, finder, source);
  }
}
