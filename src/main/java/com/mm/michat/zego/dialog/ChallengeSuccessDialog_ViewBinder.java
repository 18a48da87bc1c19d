/*
 * ButterKnife view binder for ChallengeSuccessDialog: bind builds a ChallengeSuccessDialogBinding
 * on target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChallengeSuccessDialogBinding;

public final class ChallengeSuccessDialog_ViewBinder implements ViewBinder<ChallengeSuccessDialog> {
    @Override
    public Unbinder bind(Finder finder, ChallengeSuccessDialog target, Object source) {
        return new ChallengeSuccessDialogBinding<>(target, finder, source);
    }
}
