/*
 * Connects TailorGiftCompileActivity to ButterKnife: bind builds a
 * TailorGiftCompileActivityBinding from target, finder and source and hands it back as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TailorGiftCompileActivityBinding;

public final class TailorGiftCompileActivity_ViewBinder implements ViewBinder<TailorGiftCompileActivity> {
  @Override
  public Unbinder bind(Finder finder, TailorGiftCompileActivity target, Object source) {
    return new TailorGiftCompileActivityBinding<>(target, finder, source);
  }
}
