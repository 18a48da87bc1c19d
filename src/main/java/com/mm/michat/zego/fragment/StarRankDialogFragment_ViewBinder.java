/*
 * ButterKnife ViewBinder for StarRankDialogFragment. bind casts the target and delegates to
 * createBinding, which returns a StarRankFragmentUnbinder built from the target, the finder and
 * the source.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StarRankFragmentUnbinder;

public final class StarRankDialogFragment_ViewBinder
        implements ViewBinder {
    @Override
    public Unbinder bind(Finder paramFinder, Object paramObject1, Object paramObject2) {
        // The cast throws ClassCastException if the target is not a StarRankDialogFragment.
        return createBinding(paramFinder, (StarRankDialogFragment) paramObject1, paramObject2);
    }

    public Unbinder createBinding(Finder finder, StarRankDialogFragment target, Object source) {
        return new StarRankFragmentUnbinder<>(target, finder, source);
    }
}
