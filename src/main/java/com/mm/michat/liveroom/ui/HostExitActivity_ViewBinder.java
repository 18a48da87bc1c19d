/*
 * Lets Butter Knife bind HostExitActivity by passing target, finder and source to a
 * HostExitBinding, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HostExitBinding;

public final class HostExitActivity_ViewBinder implements ViewBinder<HostExitActivity> {
    @Override
    public Unbinder bind(Finder finder, HostExitActivity target, Object source) {
        return new HostExitBinding<>(target, finder, source);
    }
}
