/*
 * Connects ChooseGiftCountDialog to Butter Knife: bind hands target, finder and source to
 * ChooseGiftCountDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseGiftCountDialogBinding;

public final class ChooseGiftCountDialog_ViewBinder implements ViewBinder<ChooseGiftCountDialog> {
  @Override
  public Unbinder bind(Finder finder, ChooseGiftCountDialog target, Object source) {
    return new ChooseGiftCountDialogBinding<>(target, finder, source);
  }
}
