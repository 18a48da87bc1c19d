/*
 * Draws the image through an off-screen bitmap of the view's size: the normal ImageView drawing
 * goes into the bitmap, which then serves as the shader of a circle drawn on the real canvas. The
 * bitmap is remade whenever the size changes and is reused, erased, on every draw.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mm.michat.R;

/**
 * An ImageView that shows its picture (centre-cropped) in a circle, with an optional ring of
 * civ_borderWidth in civ_borderColor around it.
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FwCircleImageView);
        // Border width defaults to 0, which draws no ring and leaves the picture at full radius.
        borderWidth = a.getDimensionPixelSize(R.styleable.FwCircleImageView_civ_borderWidth, 0);
        int borderColor = a.getColor(R.styleable.FwCircleImageView_civ_borderColor, Color.WHITE);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // Centre-crop is fixed here, so the picture fills the whole view before the circle is cut
        // from it.
        super.setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            // The shader wraps the buffer bitmap itself, so whatever is drawn into it later is
            // what the circle shows.
            bitmapPaint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first size change or without a drawable.
        if (getDrawable() == null || buffer == null) {
            return;
        }
        // the picture is drawn as an ImageView would, then painted through a circle
        buffer.eraseColor(Color.TRANSPARENT);
        super.onDraw(bufferCanvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // E.g. a 100x80 view with a 4px border: radius 40, picture circle 36, ring centred at 38
        // so its 4px stroke spans 36 to 40.
        canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);
        if (borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
