/*
 * ButterKnife view binder for ChallengeGiftDialog: bind builds a ChallengeGiftDialogBinding on
 * target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChallengeGiftDialogBinding;

public final class ChallengeGiftDialog_ViewBinder implements ViewBinder<ChallengeGiftDialog> {
    @Override
    public Unbinder bind(Finder finder, ChallengeGiftDialog target, Object source) {
        return new ChallengeGiftDialogBinding<>(target, finder, source);
    }
}
