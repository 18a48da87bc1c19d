/*
 * Supplies Butter Knife's ViewBinder for AnchorVideoAuthActivity; each bind builds and returns a
 * new AnchorVideoAuthActivity_ViewBinding.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnchorVideoAuthActivity_ViewBinder implements ViewBinder<AnchorVideoAuthActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorVideoAuthActivity target, Object source) {
    // All lookups and click wiring happen in the binding's constructor.
    return new AnchorVideoAuthActivity_ViewBinding<>(target, finder, source);
  }
}
