/*
 * Lets Butter Knife bind FragmentforTurntablePage by passing target, finder and source to a
 * TurntablePageBinding, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.turntable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TurntablePageBinding;

public final class FragmentforTurntablePage_ViewBinder implements ViewBinder<FragmentforTurntablePage> {
    @Override
    public Unbinder bind(Finder finder, FragmentforTurntablePage target, Object source) {
        return new TurntablePageBinding<>(target, finder, source);
    }
}
