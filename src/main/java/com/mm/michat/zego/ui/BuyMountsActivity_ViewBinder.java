/*
 * Gives ButterKnife a binder for BuyMountsActivity: each bind wraps the target, finder and source
 * in a new BuyMountsActivityBinding, which is returned as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BuyMountsActivityBinding;

public final class BuyMountsActivity_ViewBinder implements ViewBinder<BuyMountsActivity> {
    @Override
    public Unbinder bind(Finder finder, BuyMountsActivity target, Object source) {
        return new BuyMountsActivityBinding<>(target, finder, source);
    }
}
