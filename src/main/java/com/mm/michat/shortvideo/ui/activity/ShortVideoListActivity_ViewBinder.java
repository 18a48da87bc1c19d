/*
 * Connects ShortVideoListActivity to view binding: bind delegates to createUnbinder, which passes
 * target, finder and source to ShortVideoListActivityUnbinder and returns that Unbinder to the
 * caller.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoListActivityUnbinder;

public final class ShortVideoListActivity_ViewBinder implements ViewBinder<ShortVideoListActivity> {
    @Override
    public Unbinder bind(final Finder finder, final ShortVideoListActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(final Finder finder, final ShortVideoListActivity target,
                                      Object source) {
        return new ShortVideoListActivityUnbinder<>(target, finder, source);
    }
}
