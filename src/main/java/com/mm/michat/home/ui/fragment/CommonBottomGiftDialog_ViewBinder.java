/*
 * Connects CommonBottomGiftDialog to Butter Knife: bind hands target, finder and source to
 * CommonBottomGiftDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonBottomGiftDialogBinding;

public final class CommonBottomGiftDialog_ViewBinder implements ViewBinder<CommonBottomGiftDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonBottomGiftDialog target, Object source) {
    return new CommonBottomGiftDialogBinding<>(target, finder, source);
  }
}
