package com.mm.michat.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LiveRoomUtils;

/**
 * A small picture followed by one line of text, side by side (an item of the room's wish-list
 * marquee: gift picture and "name received/needed").
 */
public class ImageAndTextInHorizontal extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public ImageAndTextInHorizontal(Context context) {
        this(context, null);
    }

    public ImageAndTextInHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sizes are dp times density, truncated toward zero; at density 3 the image is 54px and
        // the gap is 12px.
        float density = context.getResources().getDisplayMetrics().density;
        imageView = new ImageView(context);
        int size = (int) (18 * density);
        addView(imageView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        // setTextSize with a single argument takes sp.
        textView.setTextSize(12);
        textView.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (4 * density);
        addView(textView, lp);
    }

    public void setData(String imageUrl, String text) {
        LiveRoomUtils.loadImage(imageUrl, imageView);
        textView.setText(text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
