/*
 * Connects ButterKnife to GreetingManagerActivity: when the activity is bound, bind passes target,
 * finder and source to GreetingManagerActivityBinder and returns it as the Unbinder that later
 * undoes the binding.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetingManagerActivityBinder;

public final class GreetingManagerActivity_ViewBinder implements ViewBinder<GreetingManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, GreetingManagerActivity target, Object source) {
    return new GreetingManagerActivityBinder<>(target, finder, source);
  }
}
