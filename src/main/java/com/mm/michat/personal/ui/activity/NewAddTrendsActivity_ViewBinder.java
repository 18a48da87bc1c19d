/*
 * Connects Butter Knife's ViewBinder contract to NewAddTrendsActivity by handing the activity,
 * finder and source to a NewAddTrendsActivityBinding instance.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewAddTrendsActivityBinding;

public final class NewAddTrendsActivity_ViewBinder implements ViewBinder<NewAddTrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewAddTrendsActivity target, Object source) {
    // Forwards unchanged; the returned binding object is the Unbinder the caller later uses to
    // release the bound views.
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, NewAddTrendsActivity target, Object source) {
    return new NewAddTrendsActivityBinding<>(target, finder, source);
  }
}
