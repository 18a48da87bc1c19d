/*
 * Connects ButterKnife to MyMedalListActivity's row holder: bind passes target, finder and source
 * to OtherHonorsViewHolderBinding and returns it as the Unbinder for that row.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherHonorsViewHolderBinding;

public final class MyMedalListActivity$OtherHonorsViewHolder_ViewBinder implements ViewBinder<MyMedalListActivity.OtherHonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyMedalListActivity.OtherHonorsViewHolder target, Object source) {
    return new OtherHonorsViewHolderBinding<>(target, finder, source);
  }
}
