/*
 * ViewBinder for UserTrendsVideoViewHolderK1: bind returns a UserTrendsVideoK1Unbinder built from
 * the target, finder and source as that holder's Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsVideoK1Unbinder;

public final class UserTrendsVideoViewHolderK1_ViewBinder implements ViewBinder<UserTrendsVideoViewHolderK1> {
    @Override
    public Unbinder bind(Finder finder, UserTrendsVideoViewHolderK1 target, Object source) {
        return new UserTrendsVideoK1Unbinder<>(target, finder, source);
    }
}
