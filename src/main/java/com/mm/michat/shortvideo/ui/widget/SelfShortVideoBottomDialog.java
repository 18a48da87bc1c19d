/*
 * Presets the base dialog for the owner: the context constructor passes true to the base and
 * enables the delete row, while the no-argument constructor changes none of the base defaults.
 */
package com.mm.michat.shortvideo.ui.widget;

import android.content.Context;

import com.mm.michat.shortvideo.entity.ShortVideoModel;

/**
 * The menu of the user's own short video: the owner's share sheet with the delete row (and the
 * set-as-dating-video row for a video whose status allows it).
 */
public class SelfShortVideoBottomDialog extends ShortVideoBottomDialog {

    public SelfShortVideoBottomDialog() {
    }

    public SelfShortVideoBottomDialog(Context context, ShortVideoModel model) {
        super(context, model, true);
        setShowDelete(true);
    }
}
