/*
 * Items live both as children of the flipper and in data, and setItems and clearData keep the two
 * in step. The constructor fixes a three-second interval, with a 500 ms slide in from below and
 * slide out upward.
 */
package com.mm.michat.common.widget.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its item views one at a time, each scrolling up into place every few seconds (the room's
 * wish list and notice bars). getData() gives the item views that were set.
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private final List<View> data = new ArrayList<>();

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the items; with autoStart and more than one item the views start rolling.
     */
    public void setItems(List<View> views, boolean autoStart) {
        // Clearing first also stops any running flip, so a new list starts from its first view.
        clearData();
        // A null list leaves the view empty and stopped.
        if (views == null) {
            return;
        }
        data.addAll(views);
        for (View v : views) {
            // Each view must not already have a parent, or addView throws.
            addView(v);
        }
        // A single item is never flipped, since there is nothing to move to.
        if (autoStart && views.size() > 1) {
            startFlipping();
        }
    }

    public List<View> getData() {
        // The live list, not a copy; changing it adds or removes no child views.
        return data;
    }

    public void clearData() {
        stopFlipping();
        removeAllViews();
        data.clear();
    }
}
