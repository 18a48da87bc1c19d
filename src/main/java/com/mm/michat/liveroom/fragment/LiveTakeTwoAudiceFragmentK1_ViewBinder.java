/*
 * Lets ButterKnife bind LiveTakeTwoAudiceFragmentK1 by passing the target, finder and source to
 * LiveTakeTwoAudienceBinder, which is returned as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveTakeTwoAudienceBinder;

public final class LiveTakeTwoAudiceFragmentK1_ViewBinder implements ViewBinder<LiveTakeTwoAudiceFragmentK1> {
    @Override
    public Unbinder bind(Finder finder, LiveTakeTwoAudiceFragmentK1 target, Object source) {
        return new LiveTakeTwoAudienceBinder<>(target, finder, source);
    }
}
