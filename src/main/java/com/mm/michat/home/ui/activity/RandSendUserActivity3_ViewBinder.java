/*
 * Connects RandSendUserActivity3 to ButterKnife: bind wraps target, finder and source in a new
 * RandSendUser3Binding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUser3Binding;

public final class RandSendUserActivity3_ViewBinder implements ViewBinder<RandSendUserActivity3> {
    @Override
    public Unbinder bind(Finder finder, RandSendUserActivity3 target, Object source) {
        return new RandSendUser3Binding<>(target, finder, source);
    }
}
