/*
 * Implements ButterKnife's ViewBinder for DenialListActivity: bind builds a
 * DenialListActivityBinding from target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DenialListActivityBinding;

@SuppressWarnings("unchecked")
public final class DenialListActivity_ViewBinder implements ViewBinder<DenialListActivity> {
  @Override
  public Unbinder bind(Finder finder, DenialListActivity target, Object source) {
    return new DenialListActivityBinding<>(target, finder, source);
  }

}
