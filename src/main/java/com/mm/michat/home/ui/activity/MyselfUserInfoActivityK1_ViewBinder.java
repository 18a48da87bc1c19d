/*
 * Butter Knife binding entry for MyselfUserInfoActivityK1: bind hands the target, finder and
 * source to MyselfUserInfoBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyselfUserInfoBinding;

public final class MyselfUserInfoActivityK1_ViewBinder implements ViewBinder<MyselfUserInfoActivityK1> {
    @Override
    public Unbinder bind(Finder finder, MyselfUserInfoActivityK1 target, Object source) {
        return new MyselfUserInfoBinding<>(target, finder, source);
    }
}
