/*
 * The EditText keeps the real text but draws it transparent. onDraw paints a box per figure and
 * the typed characters centred in them. A length filter caps input at figures, and onTextChanged
 * tells the listener whenever the text length reaches exactly figures.
 */
package com.mm.michat.personal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A code or password input shown as a row of boxes, one character per box (4 unless set). The
 * listener is told when all boxes are filled.
 */
public class VerificationCodeEditText extends EditText {

    public interface OnInputCompleteListener {
        void onInputComplete(String text);
    }

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Number of boxes and maximum input length; setFigures changes both together.
     */
    private int figures = 4;
    private OnInputCompleteListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        // The transparent text and background hide the EditText's own drawing; what the user sees
        // comes from onDraw.
        setTextColor(Color.TRANSPARENT);
        // Input stops at figures characters, so the full-length check in onTextChanged can match
        // but never be passed.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.parseColor("#cccccc"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setFigures(int figures) {
        this.figures = figures;
        // The filter is replaced along with the count, so the limit and the boxes stay in step.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        invalidate();
    }

    public void setOnInputCompleteListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The listener fires every time the text reaches full length, whether by typing or by
        // setting it, and is not called for shorter text.
        if (text != null && text.length() == figures && listener != null) {
            listener.onInputComplete(text.toString());
        }
        // A redraw follows every change so the boxes show the current characters.
        invalidate();
    }

    /**
     * super.onDraw is not called, so nothing but the boxes and characters is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        // Box side is the width left after the gaps split evenly, capped by the height less the
        // stroke. For example, at 400px wide, density 2 and 4 figures it is (400-48)/4 = 88, if
        // the height allows it.
        float box = Math.min((getWidth() - gap * (figures - 1)) / figures, getHeight() - boxPaint.getStrokeWidth());
        CharSequence text = getText();
        for (int i = 0; i < figures; i++) {
            float left = i * (box + gap);
            // Boxes are centred vertically; left-aligned boxes start at x 0 and are spaced by the
            // gap.
            float top = (getHeight() - box) / 2f;
            canvas.drawRect(left, top, left + box, top + box, boxPaint);
            if (text != null && i < text.length()) {
                // Same centring as the letter index: half of ascent plus descent is subtracted so
                // the character sits in the middle of its box.
                float baseline = top + box / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), left + box / 2f, baseline, textPaint);
            }
        }
    }
}
