/*
 * Butter Knife binder for the visitor row holder: bind passes the target, finder and source to
 * AccessViewHolderBinding, and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccessViewHolderBinding;

public final class MyAccessActivity$AccessViewHolder_ViewBinder implements ViewBinder<MyAccessActivity.AccessViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyAccessActivity.AccessViewHolder target, Object source) {
    return new AccessViewHolderBinding<>(target, finder, source);
  }
}
