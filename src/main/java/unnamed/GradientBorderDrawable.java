/*
 * Draws a rounded rectangle with a gradient border and a separate gradient fill inside it. Every
 * constructor ends in the twelve-argument one, which stores colors, positions, alphas, width,
 * radius and orientations, builds a stroke paint and a fill paint, and creates their shaders.
 * Shaders depend on the drawable's size, so they are first made against empty bounds and rebuilt
 * whenever onBoundsChange runs. draw then paints the border inset by half its width and the fill
 * inset by the full width.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mm.michat.app.MiChatApplication;

import org.jetbrains.annotations.NotNull;

/**
 * 使用代码创建渐变色 Drawable
 *
 */

public class GradientBorderDrawable extends Drawable {

    public static final int STROKE_GRADIENT_LINEAR = 1;
    public static final int STROKE_GRADIENT_RADIAL = 2;
    public static final int FILL_GRADIENT_LINEAR = 1;
    public static final int FILL_GRADIENT_RADIAL = 2;

    public static final int SHAPE_RECTANGLE = 1; // 长方形
    public static final int SHAPE_ROUNDED = 2;    // 圆角矩形

    /**
     * Evaluated when the class loads, so MiChatApplication.instance() must already be available
     * then.
     */
    public static final float DEFAULT_STROKE_WIDTH_DP = DisplayUtils2.dp2px(MiChatApplication.instance(),5);
    public static final int ORIENT_LEFT_RIGHT = 0;              // 从左到右
    public static final int ORIENT_TOP_LEFT_BOTTOM_RIGHT = 3;  // 从左上到右下
    public static final int ORIENT_BOTTOM_LEFT_TOP_RIGHT = 4;  // 从左下到右上

    /**
     * A single shared array. The builder hands this same instance to every drawable left with
     * default colors, so writing into it changes all of them.
     */
    public static final int TRANSPARENT_COLORS[] = new int[] { 0, 0 };

    private RectF bounds;
    // temp rect used by draw method
    private RectF tempRect;
    private Paint strokePaint;
    private Paint fillPaint;

    // stroke 渐变
    // 1 颜色均匀分布, 2 按 positions 分布
    private int strokeGradientType = STROKE_GRADIENT_LINEAR;
    private int[] strokeColors = new int[] { 0, 0 };
    private float[] strokePositions = null;
    private int strokeAlpha = 255;
    // fill 渐变
    private int fillGradientType = FILL_GRADIENT_LINEAR;
    private int[] fillColors = new int[] { 0, 0 };
    private float[] fillPositions = null;
    private int fillAlpha = 255;
    /**
     * This initializer and the one for cornerRadius are always replaced, because every constructor
     * reaches the twelve-argument one.
     */
    private float DEFAULT_STROKE_WIDTH = DisplayUtils2.dp2px(MiChatApplication.instance(),5);
    private float cornerRadius = DisplayUtils2.dp2px(MiChatApplication.instance(),10);
    /**
     * createGradient handles the values 0, 2, 3 and 4. The value 1, and any other value, falls to
     * its default branch, which runs left to right.
     */
    private int strokeOrientation = 1;
    private int fillOrientation = 1;

    public GradientBorderDrawable(int strokeGradientType, @NotNull int[] strokeColors, float[] strokePositions, int strokeAlpha,
                                  int fillGradientType, @NotNull int[] fillColors, float[] fillPositions, int fillAlpha,
                                  float width, float radius, int strokeOrientation, int fillOrientation) {

        this.strokeGradientType = strokeGradientType;
        this.strokeColors = strokeColors;
        this.strokePositions = strokePositions;
        this.strokeAlpha = strokeAlpha;

        this.fillGradientType = fillGradientType;
        this.fillColors = fillColors;
        this.fillPositions = fillPositions;
        this.fillAlpha = fillAlpha;

        this.DEFAULT_STROKE_WIDTH = width;
        this.cornerRadius = radius;
        this.strokeOrientation = strokeOrientation;
        this.fillOrientation = fillOrientation;

        // bounds must exist before updateShaders reads its width and height. Both are zero here,
        // so the first shaders span a zero-length line until onBoundsChange.
        bounds = new RectF();
        tempRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAlpha(strokeAlpha);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(fillAlpha);

        setStrokeWidth(DEFAULT_STROKE_WIDTH);
        updateShaders();
    }

    public GradientBorderDrawable(@NotNull int[] strokeColors, int strokeAlpha,
                                  @NotNull int[] fillColors, int fillAlpha
            , float width, float radius, int strokeOrientation, int fillOrientation) {
        this(STROKE_GRADIENT_LINEAR, strokeColors, null, strokeAlpha,
                FILL_GRADIENT_LINEAR, fillColors, null, fillAlpha,
                width, radius, strokeOrientation, fillOrientation);
    }

    /**
     * Solid colors become two-stop arrays because a gradient needs at least two colors.
     */
    public GradientBorderDrawable(int strokeColor, int strokeAlpha, int fillColor, int fillAlpha
            , float width, float radius, int strokeOrientation, int fillOrientation) {
        this(new int[] { strokeColor, strokeColor }, strokeAlpha, new int[] { fillColor, fillColor }, fillAlpha
                ,width, radius, strokeOrientation, fillOrientation);
    }

    public final void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
    }

    /**
     * Shaders are not rebuilt because their geometry depends only on the bounds, not on the width.
     */
    public final void setBorderWidth(float width) {
        DEFAULT_STROKE_WIDTH = width;
        setStrokeWidth(width);
        invalidateSelf();
    }

    /**
     * The fill paint draws in FILL style, so the width only affects the border.
     */
    private final void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        fillPaint.setStrokeWidth(width);
    }

    /**
     * The constant passed in only selects the stroke branch (1) or the fill branch (anything else)
     * of createGradient. Whether positions are used is decided there by the stored gradient types.
     */
    private final void updateShaders() {
        strokePaint.setShader(
                createGradient(STROKE_GRADIENT_LINEAR, strokeColors, strokePositions, strokeOrientation));
        fillPaint.setShader(
                createGradient(FILL_GRADIENT_RADIAL, fillColors, fillPositions, fillOrientation));
    }

    /**
     * Both branches return a LinearGradient; the type fields only decide whether positions are
     * passed. With type 2, colors {red, blue} and positions {0f, 0.3f}, the color change ends 30%
     * along the line; with type 1 the positions are ignored and the colors spread evenly. When
     * positions are passed, LinearGradient requires as many of them as colors.
     */
    private final LinearGradient createGradient(int gradientType, int[] colors, float[] positions, int strokeOrientation) {
        float x0 = 0, y0 = 0, x1 = bounds.width(), y1 = 0;
        switch (strokeOrientation) {
            case ORIENT_LEFT_RIGHT:
                break;
            case 2: // 从上到下
                y0 = 0;
                x1 = 0;
                y1 = bounds.height();
                break;
            case ORIENT_TOP_LEFT_BOTTOM_RIGHT:
                y0 = 0;
                x1 = bounds.width();
                y1 = bounds.height();
                break;
            // x1 keeps the width, so on 100 by 40 bounds the line runs from (0,40) to (100,0).
            case ORIENT_BOTTOM_LEFT_TOP_RIGHT:
                y0 = bounds.height();
                y1 = 0;
                break;
            default:
                break;
        }
        if (gradientType == STROKE_GRADIENT_LINEAR) {
            if (strokeGradientType == STROKE_GRADIENT_RADIAL) {
                return new LinearGradient(x0, y0, x1, y1, colors, positions,
                        Shader.TileMode.CLAMP);
            }
            return new LinearGradient(x0, y0, x1, y1, colors, null,
                    Shader.TileMode.CLAMP);
        }
        if (fillGradientType == FILL_GRADIENT_RADIAL) {
            return new LinearGradient(x0, y0, x1, y1, colors, positions,
                    Shader.TileMode.CLAMP);

        }
        return new LinearGradient(x0, y0, x1, y1, colors, null,
                Shader.TileMode.CLAMP);
    }


    @Override
    public int getIntrinsicWidth() {
        // Reflects the last bounds set, so it reads 0 until the drawable has been given bounds.
        return (int) bounds.width();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) bounds.height();
    }

    @Override
    protected void onBoundsChange(@NotNull Rect bounds) {
        super.onBoundsChange(bounds);
        // Only width and height are used later. draw starts at 0,0 whatever the left and top of
        // these bounds are.
        this.bounds.set(bounds);
        updateShaders();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A stroke is centered on its path, so insetting by half the width keeps the whole border
        // inside the bounds. Example: width 10 on 100 by 40 bounds gives the border rect
        // (5,5,95,35) and the fill rect (10,10,90,30).
        float strokeWidth = DEFAULT_STROKE_WIDTH / 2;
        tempRect.set(strokeWidth, strokeWidth,
                bounds.width() - strokeWidth,
                bounds.height() - strokeWidth);
        canvas.drawRoundRect(tempRect, cornerRadius, cornerRadius, strokePaint);

        tempRect.set(DEFAULT_STROKE_WIDTH, DEFAULT_STROKE_WIDTH,
                bounds.width() - DEFAULT_STROKE_WIDTH,
                bounds.height() - DEFAULT_STROKE_WIDTH);
        // The fill radius is reduced by half the border width so its corners follow the inner
        // curve of the border; radius 10 with width 10 gives 5.
        canvas.drawRoundRect(tempRect, cornerRadius - strokeWidth,
                cornerRadius - strokeWidth, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Replaces the separate stroke and fill alphas given at construction with one shared
        // value.
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
