/*
 * Supplies Butter Knife's ViewBinder for AddTrendsActivity; every bind call creates a fresh
 * AddTrendsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTrendsActivity_ViewBinder implements ViewBinder<AddTrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, AddTrendsActivity target, Object source) {
    // The binding's constructor does all of the view lookups and click wiring before it is
    // returned.
    return new AddTrendsActivity_ViewBinding<>(target, finder, source);
  }
}
