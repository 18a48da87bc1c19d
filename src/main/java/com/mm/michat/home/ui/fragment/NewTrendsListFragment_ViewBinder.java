/*
 * Lets ButterKnife bind NewTrendsListFragment: bind passes target, finder and source to a
 * NewTrendsListFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendsListFragmentBinding;

public final class NewTrendsListFragment_ViewBinder implements ViewBinder<NewTrendsListFragment> {
    @Override
    public Unbinder bind(Finder finder, NewTrendsListFragment target, Object source) {
        return new NewTrendsListFragmentBinding<>(target, finder, source);
    }
}
