// Replacement (small, working) for MagicIndicator's ScaleCircleNavigator: a row of dots, the selected one drawn at
// the largest radius and in the selected colour (both blended while paging); tapping a dot reports its index.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * With no onMeasure of its own, the view keeps View's default measuring, so wrap_content takes all
 * the space offered, unlike MagicIndicator's version, which measures itself to fit the dots; the
 * requestLayout in setCircleCount therefore never changes its size here.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private int mMinRadius;
    private int mMaxRadius;
    private int mNormalCircleColor = 0xFF999999;
    private int mSelectedCircleColor = 0xFF666666;
    private int mCircleSpacing;
    private int mCircleCount;
    private int mPosition;
    private float mOffset;
    private OnCircleClickListener mCircleClickListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mMinRadius = (int) (3 * density);
        mMaxRadius = (int) (4 * density);
        mCircleSpacing = (int) (8 * density);
    }

    public void setMinRadius(int minRadius) {
        mMinRadius = minRadius;
        invalidate();
    }

    public void setMaxRadius(int maxRadius) {
        mMaxRadius = maxRadius;
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        invalidate();
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        if (mPosition >= count) {
            mPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    private float startX() {
        float total = mCircleCount * mMaxRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing;
        return (getWidth() - total) / 2f + mMaxRadius;
    }

    private float centerX(int index) {
        return startX() + index * (mMaxRadius * 2 + mCircleSpacing);
    }

    /** How far dot i is selected, from 0 (not at all) to 1. */
    private float selection(int i) {
        if (i == mPosition) {
            return 1f - mOffset;
        }
        if (i == mPosition + 1) {
            return mOffset;
        }
        return 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            float s = selection(i);
            mPaint.setColor((Integer) mEvaluator.evaluate(s, mNormalCircleColor, mSelectedCircleColor));
            canvas.drawCircle(centerX(i), cy, mMinRadius + (mMaxRadius - mMinRadius) * s, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null) {
            return super.onTouchEvent(event);
        }
        // A tap counts on ACTION_UP alone, with no check that the finger stayed near where it went
        // down, so a drag that ends over a dot reports that dot, unlike MagicIndicator, which also
        // checks the touch slop.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < mCircleCount; i++) {
                if (Math.abs(event.getX() - centerX(i)) <= mMaxRadius + mCircleSpacing / 2f) {
                    mCircleClickListener.onClick(i);
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
