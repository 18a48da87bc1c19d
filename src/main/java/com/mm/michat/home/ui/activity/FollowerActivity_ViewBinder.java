/*
 * Binds a FollowerActivity through FollowerActivityBinding and returns that binding as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowerActivityBinding;

public final class FollowerActivity_ViewBinder implements ViewBinder<FollowerActivity> {
    @Override
    public Unbinder bind(Finder finder, FollowerActivity target, Object source) {
        return new FollowerActivityBinding<>(target, finder, source);
    }
}
