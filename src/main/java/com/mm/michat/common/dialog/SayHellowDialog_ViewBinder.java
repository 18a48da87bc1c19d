/*
 * Lets ButterKnife bind SayHellowDialog, returning a DialogBinding built from the target, finder
 * and source.
 */
package com.mm.michat.common.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DialogBinding;

public final class SayHellowDialog_ViewBinder implements ViewBinder<SayHellowDialog> {
  @Override
  public Unbinder bind(Finder finder, SayHellowDialog target, Object source) {
    return new DialogBinding<>(target, finder, source);
  }
}
