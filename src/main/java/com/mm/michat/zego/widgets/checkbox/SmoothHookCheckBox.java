/*
 * All state is one boolean: setChecked stores it and redraws, toggle flips it, and the click
 * listener installed in the constructor calls toggle. onDraw rebuilds the circle and hook each
 * frame from the current size, so the shape scales with whatever size layout gives the view.
 */
package com.mm.michat.zego.widgets.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: an outlined circle when unchecked, a filled circle with a white hook when
 * checked. A tap toggles it.
 */
public class SmoothHookCheckBox extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path hook = new Path();
    private boolean checked;
    private int checkedColor = Color.parseColor("#ff5a7e");
    private int uncheckedColor = Color.parseColor("#cccccc");

    public SmoothHookCheckBox(Context context) {
        this(context, null);
    }

    public SmoothHookCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setOnClickListener again from outside replaces this listener, and taps then stop
        // toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // No listener is notified of the change; callers read isChecked when they need the state.
        invalidate();
    }

    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 18 dp square, for example 54 px at density 3; resolveSize lets an exact size
        // from the layout win.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The 2 px inset keeps the stroke inside the bounds; a 54 px view gives r = 25.
        float r = Math.min(w, h) / 2f - 2f;
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(checkedColor);
            canvas.drawCircle(w / 2f, h / 2f, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            // The hook's stroke is a quarter of the radius, 6.25 px when r is 25.
            paint.setStrokeWidth(r / 4f);
            paint.setColor(Color.WHITE);
            // The shared Path is reset on every draw so its segments do not pile up across frames.
            hook.reset();
            // Hook points are fractions of r from the centre: start left of centre, dip down and
            // slightly left, then rise to the upper right.
            hook.moveTo(w / 2f - r * 0.5f, h / 2f);
            hook.lineTo(w / 2f - r * 0.1f, h / 2f + r * 0.4f);
            hook.lineTo(w / 2f + r * 0.55f, h / 2f - r * 0.35f);
            canvas.drawPath(hook, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            // A fixed 2 px outline, matching the 2 px inset used for r.
            paint.setStrokeWidth(2f);
            paint.setColor(uncheckedColor);
            canvas.drawCircle(w / 2f, h / 2f, r, paint);
        }
    }
}
