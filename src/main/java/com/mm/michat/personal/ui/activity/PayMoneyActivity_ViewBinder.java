/*
 * Lets ButterKnife bind PayMoneyActivity: bind passes target, finder and source to PayMoneyBinding
 * and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayMoneyBinding;

public final class PayMoneyActivity_ViewBinder implements ViewBinder<PayMoneyActivity> {
    @Override
    public Unbinder bind(Finder finder, PayMoneyActivity target, Object source) {
        return new PayMoneyBinding<>(target, finder, source);
    }
}
