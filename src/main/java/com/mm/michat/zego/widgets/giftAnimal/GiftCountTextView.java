/*
 * Both constructors fix the look through the two-argument one: a bold italic default typeface and
 * a shadow with zero offset.
 */
package com.mm.michat.zego.widgets.giftAnimal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "x N" count of a gift banner: bold italic text with a dark glow around it, so it stays
 * readable over the video.
 */
public class GiftCountTextView extends TextView {
    private static final int STROKE_COLOR = Color.parseColor("#8a3200");

    public GiftCountTextView(Context context) {
        this(context, null);
    }

    public GiftCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        // Radius 3 with no x or y shift spreads the shadow evenly on all sides of the glyphs.
        setShadowLayer(3f, 0f, 0f, STROKE_COLOR);
    }
}
