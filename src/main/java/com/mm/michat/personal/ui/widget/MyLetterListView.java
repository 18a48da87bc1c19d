/*
 * onDraw splits the height into equal cells, one per letter, and highlights the chosen one.
 * onTouchEvent maps the finger's y position to a cell, reports each new letter to the listener and
 * redraws. Lifting or cancelling the touch clears the highlight.
 */
package com.mm.michat.personal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside a country list: "#" and A to Z from top to bottom. Touching or sliding
 * over it reports the letter under the finger to the listener.
 */
public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    /**
     * The order of the array is the top-to-bottom order on screen; both drawing and touch index
     * into it.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter; -1 means none is highlighted, which is the state between
     * touches.
     */
    private int chosen = -1;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the height, e.g. 540px over 27 letters gives 20px
        // cells.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            // Drawn at the cell's centre: ascent plus descent is halved and subtracted so the
            // glyphs sit in the middle of the cell rather than on its top.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The y position becomes a cell index, e.g. y=100 in a 540px view gives 100/540*27 = 5,
        // the letter "E".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A finger dragged above or below the view gives an index out of range and is
                // ignored; staying on the same letter is not reported again.
                if (index >= 0 && index < LETTERS.length && index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Every action returns true, so after ACTION_DOWN the view keeps getting the MOVE
                // and UP events of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release only clears the highlight; the listener is not told that the touch
                // ended.
                chosen = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
