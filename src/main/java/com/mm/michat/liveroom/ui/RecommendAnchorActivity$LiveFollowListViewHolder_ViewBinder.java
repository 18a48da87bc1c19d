/*
 * Lets Butter Knife bind RecommendAnchorActivity's nested LiveFollowListViewHolder by passing
 * target, finder and source to a LiveFollowHolderBinding, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowHolderBinding;

public final class RecommendAnchorActivity$LiveFollowListViewHolder_ViewBinder implements ViewBinder<RecommendAnchorActivity.LiveFollowListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RecommendAnchorActivity.LiveFollowListViewHolder target, Object source) {
        return new LiveFollowHolderBinding<>(target, finder, source);
    }
}
