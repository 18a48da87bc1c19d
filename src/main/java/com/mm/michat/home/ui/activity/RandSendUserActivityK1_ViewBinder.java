/*
 * Binds RandSendUserActivityK1 for ButterKnife by returning a new RandSendUserK1Binding built from
 * target, finder and source. That object is the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserK1Binding;

public final class RandSendUserActivityK1_ViewBinder implements ViewBinder<RandSendUserActivityK1> {
    @Override
    public Unbinder bind(Finder finder, RandSendUserActivityK1 target, Object source) {
        return new RandSendUserK1Binding<>(target, finder, source);
    }
}
