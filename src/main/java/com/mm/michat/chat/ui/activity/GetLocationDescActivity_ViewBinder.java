/*
 * Each bind creates a new LocationActivityBinding from target, finder and source, and the caller
 * later unbinds through that returned object.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LocationActivityBinding;

/**
 * Hands binding for GetLocationDescActivity to LocationActivityBinding.
 */
public final class GetLocationDescActivity_ViewBinder implements ViewBinder<GetLocationDescActivity> {
    @Override
    public Unbinder bind(Finder finder, GetLocationDescActivity target, Object source) {
        return new LocationActivityBinding<>(target, finder, source);
    }
}
