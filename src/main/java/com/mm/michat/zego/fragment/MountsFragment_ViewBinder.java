/*
 * Lets ButterKnife bind MountsFragment: bind hands the target, finder and source view to
 * MountsFragmentBinder and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MountsFragmentBinder;

public final class MountsFragment_ViewBinder implements ViewBinder<MountsFragment> {
    @Override
    public Unbinder bind(Finder finder, MountsFragment target, Object source) {
        return new MountsFragmentBinder<>(target, finder, source);
    }
}
