/*
 * A hand-drawn horizontal progress bar: a rounded track, a rounded fill sized to progress divided
 * by max, and an optional percentage label near the fill's end. The constructor reads colours and
 * sizes from XML attributes. onMeasure sets the height to barHeight, computes progressWidth and
 * sets the track rectangle, and onDraw derives the fill width from the current progress.
 * setProgressNum runs ProgressBarAnim, which sets progress on each frame, reports it to the
 * listener and requests a redraw.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import com.mm.michat.R;

public class HorizontalProgressBarWithNumber extends ProgressBar {
    protected static final int VISIBLE = 0;

    private static final int DEFAULT_TEXT_SIZE_SP = 2;

    private static final int DEFAULT_STROKE_DP = 1;

    private static final int DEFAULT_BAR_HEIGHT_DP = 2;

    private static final int DEFAULT_BAR_COLOR = 0xFF3F51B5;

    private OnAnimProgressListener animListener;

    private float targetProgress;

    protected int circleColor = DEFAULT_BAR_COLOR;

    protected int reachedColor;

    protected int progressWidth;

    protected Paint mPaint = new Paint();

    protected int textSize = spToPx(1);

    protected int textColor;

    protected int barHeight = dpToPx(DEFAULT_BAR_HEIGHT_DP);

    protected int minBarHeight = dpToPx(DEFAULT_BAR_HEIGHT_DP);

    protected int unreachedColor;

    protected boolean showText = true;

    protected boolean hideUnreached = false;

    private boolean showCircle = false;

    private RectF unreachedRect;

    private RectF reachedRect;

    private ProgressBarAnim progressAnim;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);

        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        mPaint.setAntiAlias(true);
        unreachedRect = new RectF();
        reachedRect = new RectF();
        progressAnim = new ProgressBarAnim();
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
        // Attributes are read by position in the HorizontalProgressBarWithNumber styleable array,
        // so these indexes must match the order of that declaration.
        textColor = typedArray.getColor(3, Color.parseColor("#ffffff"));
        textSize = (int) typedArray.getDimension(5, textSize);
        circleColor = typedArray.getColor(0, Color.parseColor("#00000000"));
        reachedColor = typedArray.getColor(2, Color.parseColor("#FF7A20"));
        unreachedColor = typedArray.getColor(7, Color.parseColor("#D8D8D8"));
        barHeight = (int) typedArray.getDimension(1, barHeight);
        minBarHeight = (int) typedArray.getDimension(6, minBarHeight);

        // Any value other than VISIBLE (0) hides the percentage text.
        int textVisible = typedArray.getInt(4, VISIBLE);
        if (textVisible != VISIBLE) {
            showText = false;
        }

        // TypedArray must be recycled after use so the framework can reuse it.
        typedArray.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        // The width is taken from the spec, but the height is always barHeight whatever the height
        // spec asks for.
        setMeasuredDimension(widthSize, barHeight);
        // progressWidth excludes the horizontal padding; for example, 300 px with 10 px padding on
        // each side gives 280.
        progressWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        // The track spans x from 0 to progressWidth, with its top shifted up by the vertical
        // padding.
        unreachedRect.set(0 , 0 - getPaddingTop() - getPaddingBottom(), progressWidth, barHeight - getPaddingBottom());
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            float textHeight = mPaint.descent() - mPaint.ascent();
            // The wrap height is the padding plus the largest of barHeight, minBarHeight and the
            // text height; for example, 0 + 0 + max(4, 4, 20) gives 20. Under AT_MOST the result
            // is clipped to the parent's limit.
            int height = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(barHeight, minBarHeight), Math.abs(textHeight)));
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(height, size);
            } else {
                size = height;
            }
        }
        return size;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float textWidth;  float textHeight;
        // The ratio becomes a truncated pixel width; progress 40 of max 100 over 280 px gives a
        // 112 px fill.
        float radio = getProgress() * 1.0f / getMax();
        float progress = (int) (progressWidth * radio);
        String text = getProgress() + "%";
        textWidth = mPaint.measureText(text);
        // The ascent is negative, so this is minus half the text height. Using -textHeight as the
        // baseline centres the label on y = 0.
        textHeight = (mPaint.descent() + mPaint.ascent()) / 2;
        float radius = (barHeight + getPaddingBottom() + getPaddingTop()) / 2;
        if (!showCircle) {
            mPaint.setColor(unreachedColor);
            canvas.drawRoundRect(unreachedRect, 25, 25, mPaint);
        }
        // For any non-negative progress this test passes, so the fill is drawn on every frame,
        // with zero width at 0 %.
        if (progress > -1) {
            mPaint.setColor(reachedColor);
            reachedRect.set(0 , 0 - getPaddingTop() - getPaddingBottom(), progress, barHeight - getPaddingBottom());
            canvas.drawRoundRect(reachedRect, 25, 25, mPaint);
        }
        if  (hideUnreached) {
            mPaint.setColor(circleColor);
            canvas.drawCircle(progress, 0, radius, mPaint);
        }
        if (showText) {
            mPaint.setColor(textColor);
            // The label is centred on the fill's right end and then moved a further 50 px to the
            // left.
            canvas.drawText(text, progress - (textWidth / 2) - 50, -textHeight, mPaint);
        }
    }

    public void setProgressNum(float progress, int duration){
        // targetProgress is stored before the animation starts because applyTransformation reads
        // it on every frame.
        targetProgress = progress;
        progressAnim.setDuration(duration);
        startAnimation(progressAnim);
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void setOnAnimProgressListener(OnAnimProgressListener listener){
        animListener = listener;
    }

    public interface OnAnimProgressListener{
        void onAnimProgress(float progress);
    }

    public class ProgressBarAnim extends Animation{
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // getMax cancels out, leaving interpolatedTime times targetProgress; a target of 80 at
            // the half-way point gives 40.
            float progress = (interpolatedTime*getMax()*targetProgress)/getMax();
            if (animListener != null){
                animListener.onAnimProgress(progress);
            }
            // The listener receives the exact float, but the bar itself is set to the truncated
            // int.
            setProgress((int) progress);
            postInvalidate();
        }
    }
}
