/*
 * Connects Butter Knife's bind call for PlatformGiftFragment to PlatformGiftFragmentBinder,
 * passing the fragment, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlatformGiftFragmentBinder;

public final class PlatformGiftFragment_ViewBinder implements ViewBinder<PlatformGiftFragment> {
  @Override
  public Unbinder bind(Finder finder, PlatformGiftFragment target, Object source) {
    return new PlatformGiftFragmentBinder<>(target, finder, source);
  }
}
