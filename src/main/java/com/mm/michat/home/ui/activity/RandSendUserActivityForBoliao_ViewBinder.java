/*
 * ButterKnife's entry for RandSendUserActivityForBoliao: bind passes target, finder and source to
 * a new RandSendUserForBoliaoBinding and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserForBoliaoBinding;

public final class RandSendUserActivityForBoliao_ViewBinder implements ViewBinder<RandSendUserActivityForBoliao> {
    @Override
    public Unbinder bind(Finder finder, RandSendUserActivityForBoliao target, Object source) {
        return new RandSendUserForBoliaoBinding<>(target, finder, source);
    }
}
