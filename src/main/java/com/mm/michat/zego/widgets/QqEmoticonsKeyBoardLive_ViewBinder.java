/*
 * Butter Knife's binding hook for QqEmoticonsKeyBoardLive: bind passes the target, finder and
 * source to LiveEmoticonKeyboardBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveEmoticonKeyboardBinding;

public final class QqEmoticonsKeyBoardLive_ViewBinder implements ViewBinder<QqEmoticonsKeyBoardLive> {
    @Override
    public Unbinder bind(Finder finder, QqEmoticonsKeyBoardLive target, Object source) {
        return new LiveEmoticonKeyboardBinding<>(target, finder, source);
    }
}
