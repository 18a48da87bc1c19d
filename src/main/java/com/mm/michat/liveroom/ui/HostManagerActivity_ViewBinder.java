/*
 * Lets Butter Knife bind HostManagerActivity by passing target, finder and source to a
 * HostManagerBinding, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HostManagerBinding;

public final class HostManagerActivity_ViewBinder implements ViewBinder<HostManagerActivity> {
    @Override
    public Unbinder bind(Finder finder, HostManagerActivity target, Object source) {
        return new HostManagerBinding<>(target, finder, source);
    }
}
