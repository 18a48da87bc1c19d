/*
 * Lets Butter Knife bind FragmentforTurntableMain by passing target, finder and source to a
 * TurntableMainBinding, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.turntable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TurntableMainBinding;

public final class FragmentforTurntableMain_ViewBinder implements ViewBinder<FragmentforTurntableMain> {
    @Override
    public Unbinder bind(Finder finder, FragmentforTurntableMain target, Object source) {
        return new TurntableMainBinding<>(target, finder, source);
    }
}
