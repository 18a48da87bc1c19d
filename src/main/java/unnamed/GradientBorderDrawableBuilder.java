/*
 * Fluent builder for GradientBorderDrawable: each setter stores one value and returns the builder,
 * and build passes all of them to the twelve-argument constructor. Defaults are a transparent
 * border and fill, full alpha, no corner radius, the DEFAULT_STROKE_WIDTH_DP width, and
 * orientation 1, which draws left to right.
 */
package unnamed;

public class GradientBorderDrawableBuilder {

    // stroke 渐变
    // 1 颜色均匀分布, 2 按 positions 分布
    private int strokeGradientType = GradientBorderDrawable.STROKE_GRADIENT_LINEAR;
    /**
     * The same array instance as GradientBorderDrawable.TRANSPARENT_COLORS, not a copy.
     */
    private int[] strokeColors = GradientBorderDrawable.TRANSPARENT_COLORS;
    private float[] strokePositions = null;
    private int strokeAlpha = 255;
    // fill 渐变
    private int fillGradientType = GradientBorderDrawable.FILL_GRADIENT_LINEAR;
    private int[] fillColors = GradientBorderDrawable.TRANSPARENT_COLORS;
    private float[] fillPositions = null;
    private int fillAlpha = 255;
    private float strokeWidth = GradientBorderDrawable.DEFAULT_STROKE_WIDTH_DP;
    private float cornerRadius = 0;
    private int strokeOrientation = 1;
    private int fillOrientation = 1;

    public GradientBorderDrawableBuilder setStrokeGradientType(int strokeGradientType) {
        this.strokeGradientType = strokeGradientType;
        return this;
    }

    /**
     * Duplicates the color into two stops, giving a solid border from a gradient.
     */
    public GradientBorderDrawableBuilder setStrokeColor(int color) {
        this.strokeColors = new int[] { color, color };
        return this;
    }

    /**
     * Stored without copying. The drawable keeps the same array and reads it each time its shaders
     * are rebuilt, so later changes to the caller's array reach it.
     */
    public GradientBorderDrawableBuilder setStrokeColors(int[] strokeColors) {
        this.strokeColors = strokeColors;
        return this;
    }

    /**
     * Used only when the stroke gradient type is 2, and it must have as many entries as the stroke
     * colors.
     */
    public GradientBorderDrawableBuilder setStrokePositions(float[] strokePositions) {
        this.strokePositions = strokePositions;
        return this;
    }

    public GradientBorderDrawableBuilder setStrokeAlpha(int strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
        return this;
    }

    /**
     * Type 2 makes createGradient pass fillPositions; any other value spreads the fill colors
     * evenly.
     */
    public GradientBorderDrawableBuilder setFillGradientType(int fillGradientType) {
        this.fillGradientType = fillGradientType;
        return this;
    }

    public GradientBorderDrawableBuilder setFillColor(int color) {
        this.fillColors = new int[] { color, color };
        return this;
    }

    public GradientBorderDrawableBuilder setFillColors(int[] fillColors) {
        this.fillColors = fillColors;
        return this;
    }

    public GradientBorderDrawableBuilder setFillPositions(float[] fillPositions) {
        this.fillPositions = fillPositions;
        return this;
    }

    public GradientBorderDrawableBuilder setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
        return this;
    }

    public GradientBorderDrawableBuilder setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public GradientBorderDrawableBuilder setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public GradientBorderDrawableBuilder setStrokeOrientation(int strokeOrientation) {
        this.strokeOrientation = strokeOrientation;
        return this;
    }

    public GradientBorderDrawableBuilder setFillOrientation(int fillOrientation) {
        this.fillOrientation = fillOrientation;
        return this;
    }

    /**
     * Each call creates a new drawable, so one builder can produce several with the same settings,
     * though their array arguments are shared.
     */
    public GradientBorderDrawable build() {
        return new GradientBorderDrawable(strokeGradientType, strokeColors, strokePositions, strokeAlpha,
                fillGradientType, fillColors, fillPositions, fillAlpha,
                strokeWidth, cornerRadius, strokeOrientation, fillOrientation);
    }
}
