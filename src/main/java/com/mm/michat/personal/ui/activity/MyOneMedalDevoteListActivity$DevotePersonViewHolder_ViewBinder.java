/*
 * Connects ButterKnife to the contributor row holder: bind passes target, finder and source to
 * DevotePersonViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DevotePersonViewHolderBinding;

public final class MyOneMedalDevoteListActivity$DevotePersonViewHolder_ViewBinder implements ViewBinder<MyOneMedalDevoteListActivity.DevotePersonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyOneMedalDevoteListActivity.DevotePersonViewHolder target, Object source) {
    return new DevotePersonViewHolderBinding<>(target, finder, source);
  }
}
