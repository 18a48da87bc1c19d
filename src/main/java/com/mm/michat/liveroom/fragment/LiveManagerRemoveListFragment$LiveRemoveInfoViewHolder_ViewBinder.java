/*
 * Lets ButterKnife bind the removed-member row holder. bind hands the target, finder and source to
 * LiveManagerRemoveInfoBinder and returns it as the Unbinder; the $ in the name matches the nested
 * class's binary name.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveManagerRemoveInfoBinder;

public final class LiveManagerRemoveListFragment$LiveRemoveInfoViewHolder_ViewBinder implements ViewBinder<LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder target, Object source) {
        return new LiveManagerRemoveInfoBinder<>(target, finder, source);
    }
}
