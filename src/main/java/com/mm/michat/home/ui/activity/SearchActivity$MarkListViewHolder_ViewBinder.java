/*
 * Butter Knife view binder for the tag grid's row holder: bind wraps the target, finder and source
 * in a SearchMarkHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SearchMarkHolderBinding;

public final class SearchActivity$MarkListViewHolder_ViewBinder implements ViewBinder<SearchActivity.MarkListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity.MarkListViewHolder target, Object source) {
    return new SearchMarkHolderBinding<>(target, finder, source);
  }
}
