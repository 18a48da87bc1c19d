/*
 * Lets ButterKnife bind HourRankUserFragment: bind hands the target, finder and source view to
 * HourRankUserFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourRankUserFragmentBinding;

public final class HourRankUserFragment_ViewBinder implements ViewBinder<HourRankUserFragment> {
    @Override
    public Unbinder bind(Finder finder, HourRankUserFragment target, Object source) {
        return new HourRankUserFragmentBinding<>(target, finder, source);
    }
}
