/*
 * Lets ButterKnife bind RankDialogFragment: bind hands the target, finder and source view to
 * RankDialogFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankDialogFragmentBinder;

public final class RankDialogFragment_ViewBinder implements ViewBinder<RankDialogFragment> {
    @Override
    public Unbinder bind(Finder finder, RankDialogFragment target, Object source) {
        return new RankDialogFragmentBinder<>(target, finder, source);
    }
}
