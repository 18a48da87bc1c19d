/*
 * ViewBinder for UserTrendsPhotoViewHolderK1: bind returns a TrendPhotoK1HolderUnbinder built from
 * the target, finder and source as that holder's Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendPhotoK1HolderUnbinder;

public final class UserTrendsPhotoViewHolderK1_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolderK1> {
    @Override
    public Unbinder bind(Finder finder, UserTrendsPhotoViewHolderK1 target, Object source) {
        return new TrendPhotoK1HolderUnbinder<>(target, finder, source);
    }
}
