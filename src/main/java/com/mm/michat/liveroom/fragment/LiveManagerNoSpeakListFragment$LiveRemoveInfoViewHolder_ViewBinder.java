/*
 * Connects LiveRemoveInfoViewHolder to ButterKnife's ViewBinder: bind forwards the target, Finder
 * and source to LiveManagerNoSpeakInfoBinder and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveManagerNoSpeakInfoBinder;

public final class LiveManagerNoSpeakListFragment$LiveRemoveInfoViewHolder_ViewBinder implements ViewBinder<LiveManagerNoSpeakListFragment.LiveRemoveInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LiveManagerNoSpeakListFragment.LiveRemoveInfoViewHolder target, Object source) {
        return new LiveManagerNoSpeakInfoBinder<>(target, finder, source);
    }
}
