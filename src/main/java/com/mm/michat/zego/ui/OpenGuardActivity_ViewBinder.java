/*
 * Butter Knife's binding hook for OpenGuardActivity: bind passes the target, finder and source to
 * OpenGuardActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OpenGuardActivityBinder;

public final class OpenGuardActivity_ViewBinder implements ViewBinder<OpenGuardActivity> {
    @Override
    public Unbinder bind(Finder finder, OpenGuardActivity target, Object source) {
        return new OpenGuardActivityBinder<>(target, finder, source);
    }
}
