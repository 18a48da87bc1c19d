// Replacement (small, working) for MagicIndicator's LinePagerIndicator: a rounded line under the selected tab that
// slides toward the next tab while paging. MODE_MATCH_EDGE spans the tab, MODE_EXACTLY uses the set line width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PagerIndicator;

public class LinePagerIndicator extends View implements PagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    /**
     * There is no MODE_WRAP_CONTENT (value 1 in MagicIndicator), because the position data here
     * carries no content bounds.
     */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineWidth;
    private float mLineHeight;
    private float mRoundRadius;
    /**
     * There is no X offset and no start or end interpolator here, unlike MagicIndicator's
     * LinePagerIndicator, so the two ends of the line cannot be eased separately.
     */
    private float mYOffset;
    private List<Integer> mColors = new ArrayList<>();
    private List<PositionData> mPositionDataList = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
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

    private float left(PositionData data) {
        return mMode == MODE_EXACTLY ? data.horizontalCenter() - mLineWidth / 2 : data.mLeft;
    }

    private float right(PositionData data) {
        return mMode == MODE_EXACTLY ? data.horizontalCenter() + mLineWidth / 2 : data.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int current = Math.min(mPosition, mPositionDataList.size() - 1);
        int next = Math.min(mPosition + 1, mPositionDataList.size() - 1);
        PositionData from = mPositionDataList.get(current);
        PositionData to = mPositionDataList.get(next);
        if (!mColors.isEmpty()) {
            int fromColor = mColors.get(current % mColors.size());
            int toColor = mColors.get(next % mColors.size());
            mPaint.setColor((Integer) mEvaluator.evaluate(mOffset, fromColor, toColor));
        }
        float l = left(from) + (left(to) - left(from)) * mOffset;
        float r = right(from) + (right(to) - right(from)) * mOffset;
        mLineRect.set(l, getHeight() - mLineHeight - mYOffset, r, getHeight() - mYOffset);
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
