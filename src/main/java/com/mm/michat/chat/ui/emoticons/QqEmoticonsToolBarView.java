/*
 * Adds nothing to EmoticonsToolBarView; it only gives the chat panel its own type, with both the
 * code and the layout-inflation constructors passed straight through.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;

/**
 * The page-set toolbar of the chat emoticon panel.
 */
public class QqEmoticonsToolBarView extends EmoticonsToolBarView {

    public QqEmoticonsToolBarView(Context context) {
        super(context);
    }

    public QqEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
