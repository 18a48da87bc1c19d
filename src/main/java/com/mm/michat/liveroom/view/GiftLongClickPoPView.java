/*
 * Builds a horizontal bubble in code: a 48dp image, then a column of name and description, and
 * draws its own dark background with a pointer below. The bottom padding holds room for the
 * pointer, so onDraw fills only the area above it and puts the triangle in that space. setGiftInfo
 * fills the content and setTriangle picks the pointer's side and redraws.
 */
package com.mm.michat.liveroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LiveRoomUtils;

/**
 * The bubble shown on a long press of a gift in the gift panel: the gift's picture and name,
 * and its description, with a small pointer below it on the left, or on the right for gifts at
 * the right edge (setTriangle(true)).
 */
public class GiftLongClickPoPView extends LinearLayout {
    private final ImageView giftImage;
    private final TextView nameText;
    private final TextView promptText;
    private final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private final int triangleSize;
    private boolean triangleRight;

    public GiftLongClickPoPView(Context context) {
        this(context, null);
    }

    public GiftLongClickPoPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        triangleSize = (int) (8 * density);
        // Extra bottom padding equal to the pointer height keeps the children above the strip
        // where the triangle is drawn.
        setPadding(pad, pad, pad, pad + triangleSize);
        // A LinearLayout skips onDraw by default; without this the background and pointer would
        // never be painted.
        setWillNotDraw(false);
        trianglePaint.setColor(Color.parseColor("#E6222222"));
        giftImage = new ImageView(context);
        int size = (int) (48 * density);
        addView(giftImage, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        nameText = new TextView(context);
        nameText.setTextColor(Color.WHITE);
        nameText.setTextSize(14);
        texts.addView(nameText);
        promptText = new TextView(context);
        promptText.setTextColor(Color.parseColor("#cccccc"));
        promptText.setTextSize(12);
        texts.addView(promptText);
        // Width 0 with weight 1 lets the text column take all the width left beside the image.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setGiftInfo(String imageUrl, String name, String prompt) {
        LiveRoomUtils.loadImage(imageUrl, giftImage);
        nameText.setText(name);
        promptText.setText(prompt);
    }

    public void setTriangle(boolean right) {
        triangleRight = right;
        // The pointer exists only in onDraw, so a redraw is requested to move it.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int bodyBottom = getHeight() - triangleSize;
        // One paint serves both the body and the pointer, so they always match in colour.
        canvas.drawRect(0, 0, w, bodyBottom, trianglePaint);
        // The tip sits three pointer sizes in from the chosen edge: at density 2 the size is 16px,
        // so the tip is at x 48 (or width − 48) and its base spans 32 to 64.
        float tipX = triangleRight ? w - triangleSize * 3 : triangleSize * 3;
        triangle.reset();
        triangle.moveTo(tipX - triangleSize, bodyBottom);
        triangle.lineTo(tipX + triangleSize, bodyBottom);
        triangle.lineTo(tipX, getHeight());
        triangle.close();
        canvas.drawPath(triangle, trianglePaint);
        // The background is painted first so the child image and texts land on top of it.
        super.onDraw(canvas);
    }
}
