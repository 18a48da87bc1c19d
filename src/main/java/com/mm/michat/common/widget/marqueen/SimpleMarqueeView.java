/*
 * Runs a ViewFlipper whose children come from a MarqueeAdapter: setMarqueeFactory replaces the
 * children with the factory's views. A stored sp text size, once set, is pushed onto every direct
 * TextView child, both at that point and whenever setTextSize is called. Flipping itself is not
 * started here.
 */
package com.mm.michat.common.widget.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import unnamed.MarqueeAdapter;

/**
 * A one-line ticker: shows the views its factory makes from its data one after another, each
 * sliding up out as the next slides in, every three seconds while flipping.
 */
public class SimpleMarqueeView extends ViewFlipper {

    private float textSizeSp = -1f;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Distances are fractions of the view's own height: in slides from one height below to rest,
     * out from rest to one height above, each over 500 ms.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(MarqueeAdapter factory) {
        removeAllViews();
        // Every element must be a View; anything else fails the cast with a ClassCastException.
        for (Object view : factory.getMarqueeViews()) {
            addView((View) view);
        }
        applyTextSize();
    }

    /** Text size in sp for the texts shown, now and after the next setMarqueeFactory. */
    public void setTextSize(float textSizeSp) {
        this.textSizeSp = textSizeSp;
        applyTextSize();
    }

    private void applyTextSize() {
        // Non-positive sizes, including the initial -1, leave the children's text sizes as they
        // are.
        if (textSizeSp <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            }
        }
    }
}
