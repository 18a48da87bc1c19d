// Replacement (small, working) for FaceUnity demo's CameraFocus: a square focus mark shown centred on the touched
// point, fading out after a moment.
package com.faceunity.nama.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocus extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CameraFocus(Context context) {
        this(context, null);
    }

    public CameraFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    /** Shows the mark centred on (x, y) in the parent's coordinates. */
    public void showCameraFocus(float x, float y) {
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        int left = (int) (x - size / 2f);
        int top = (int) (y - size / 2f);
        layout(left, top, left + size, top + size);
        setVisibility(VISIBLE);
        setAlpha(1f);
        animate().cancel();
        animate().alpha(0f).setStartDelay(800).setDuration(300).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
    }
}
