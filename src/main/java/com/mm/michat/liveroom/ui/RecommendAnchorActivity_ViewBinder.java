/*
 * Passes bind requests for RecommendAnchorActivity straight to a new RecommendAnchorBinding with
 * the same target, finder and source, and returns that as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RecommendAnchorBinding;

public final class RecommendAnchorActivity_ViewBinder implements ViewBinder<RecommendAnchorActivity> {
    @Override
    public Unbinder bind(Finder finder, RecommendAnchorActivity target, Object source) {
        return new RecommendAnchorBinding<>(target, finder, source);
    }
}
