/*
 * Lets a View stand in for a range of text. The span measures the view to report its width and
 * draws it at the text position, centered vertically on the line's text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewSpan
 *
 */
public class ViewReplacementSpan extends ReplacementSpan {

    protected View view;

    /**
     * Forces wrap-content layout params, replacing any the view already had.
     */
    public ViewReplacementSpan(View v) {
        view = v;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Unspecified specs let the view take its natural size. The view is laid out at 0,0, so
        // getRight equals its measured width. fm is left untouched, so the line does not grow for
        // a tall view.
        int widthMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(widthMS, heightMS);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view.getRight();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();

        // Centers the view on the midpoint between the ascent and descent lines. Example: baseline
        // 50, ascent -20 and descent 5 give a midpoint of 42, so a 30-pixel view starts at 27.
        int yTrans = (y + fmi.descent + y + fmi.ascent) / 2 - view.getMeasuredHeight() / 2;
        // save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(x, yTrans);
        view.draw(canvas);
        canvas.restore();
    }

}
