/*
 * Lets ButterKnife bind RankAverageFragment: bind hands the target, finder and source view to
 * RankAverageFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankAverageFragmentBinder;

public final class RankAverageFragment_ViewBinder implements ViewBinder<RankAverageFragment> {
    @Override
    public Unbinder bind(Finder finder, RankAverageFragment target, Object source) {
        return new RankAverageFragmentBinder<>(target, finder, source);
    }
}
