/*
 * Butter Knife view binder for the search result row holder: bind hands the target, finder and
 * source to a SearchResultViewHolderBinding, which it returns as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SearchResultViewHolderBinding;

public final class SearchActivity$Result2ListViewHolder_ViewBinder implements ViewBinder<SearchActivity.Result2ListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity.Result2ListViewHolder target, Object source) {
    return new SearchResultViewHolderBinding<>(target, finder, source);
  }
}
