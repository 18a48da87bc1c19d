/*
 * Hands ButterKnife view binding for OpenRedEnvelopesDialog to OpenRedEnvelopesDialogBinder, which
 * gets the dialog, the finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OpenRedEnvelopesDialogBinder;

public final class OpenRedEnvelopesDialog_ViewBinder implements ViewBinder<OpenRedEnvelopesDialog> {
    @Override
    public Unbinder bind(Finder finder, OpenRedEnvelopesDialog target, Object source) {
        return new OpenRedEnvelopesDialogBinder<>(target, finder, source);
    }
}
