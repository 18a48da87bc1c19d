/*
 * Connects Butter Knife's ViewBinder contract to NewTrendsActivity by handing the activity, finder
 * and source to a NewTrendsActivityBinder instance.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendsActivityBinder;

public final class NewTrendsActivity_ViewBinder implements ViewBinder<NewTrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTrendsActivity target, Object source) {
    // Forwards unchanged; each call creates a fresh binder, returned as the Unbinder for this
    // binding.
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, NewTrendsActivity target, Object source) {
    return new NewTrendsActivityBinder<>(target, finder, source);
  }
}
