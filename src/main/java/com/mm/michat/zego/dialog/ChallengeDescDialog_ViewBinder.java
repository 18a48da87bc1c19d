/*
 * ButterKnife view binder for ChallengeDescDialog: bind builds a ChallengeDescDialogBinding on
 * target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChallengeDescDialogBinding;

public final class ChallengeDescDialog_ViewBinder implements ViewBinder<ChallengeDescDialog> {
    @Override
    public Unbinder bind(Finder finder, ChallengeDescDialog target, Object source) {
        return new ChallengeDescDialogBinding<>(target, finder, source);
    }
}
