/*
 * ButterKnife ViewBinder for ChooseMoneyViewHolder: bind hands the finder, the target holder and
 * the source to ChooseMoneyViewBinder and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseMoneyViewBinder;

public final class ChooseMoneyViewHolder_ViewBinder implements ViewBinder<ChooseMoneyViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ChooseMoneyViewHolder target, Object source) {
        return new ChooseMoneyViewBinder<>(target, finder, source);
    }
}
