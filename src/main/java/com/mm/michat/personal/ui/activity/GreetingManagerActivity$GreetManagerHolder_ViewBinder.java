/*
 * ButterKnife binder for the inner row holder GreetingManagerActivity.GreetManagerHolder: bind
 * wraps the target, finder and source in a GreetManagerHolderBinder and returns it as the
 * Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetManagerHolderBinder;

public final class GreetingManagerActivity$GreetManagerHolder_ViewBinder implements ViewBinder<GreetingManagerActivity.GreetManagerHolder> {
  @Override
  public Unbinder bind(Finder finder, GreetingManagerActivity.GreetManagerHolder target, Object source) {
    return new GreetManagerHolderBinder<>(target, finder, source);
  }
}
