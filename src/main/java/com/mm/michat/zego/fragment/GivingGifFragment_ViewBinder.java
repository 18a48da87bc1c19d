/*
 * Connects GivingGifFragment to Butter Knife: bind delegates to createUnbinder, which returns a
 * GivingGifFragmentBinding built from the target, finder and source.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifFragmentBinding;

public final class GivingGifFragment_ViewBinder implements ViewBinder<GivingGifFragment> {

  @Override
  public Unbinder bind(Finder finder, GivingGifFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(final Finder finder, final GivingGifFragment target,
      Object source) {
    return new GivingGifFragmentBinding<>(target, finder, source);
  }
}
