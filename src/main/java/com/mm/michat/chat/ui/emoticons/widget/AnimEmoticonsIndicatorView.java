/*
 * Adds a scale-in on top of the parent's dot update. After the parent redraws, the dot at the new
 * position starts at half size and grows to full size over 200 ms.
 */
package com.mm.michat.chat.ui.emoticons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;

/**
 * Page dots whose newly selected dot grows in briefly when the page changes.
 */
public class AnimEmoticonsIndicatorView extends EmoticonsIndicatorView {

    public AnimEmoticonsIndicatorView(Context context) {
        super(context);
    }

    public AnimEmoticonsIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void playBy(int startPosition, int nextPosition, PageSetEntity pageSetEntity) {
        super.playBy(startPosition, nextPosition, pageSetEntity);
        // A position outside the current dots, such as -1, skips the animation and keeps only the
        // parent's update.
        if (nextPosition >= 0 && nextPosition < getChildCount()) {
            View dot = getChildAt(nextPosition);
            dot.setScaleX(0.5f);
            dot.setScaleY(0.5f);
            dot.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }
}
