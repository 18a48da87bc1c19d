// Replacement (small, working) for DanmakuFlameMaster's SimpleTextCacheStuffer: a danmaku as one line of text
// with its padding, in its text colour (outlined in its shadow colour when the stroke style is set).
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SimpleTextCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text) + 2 * danmaku.padding;
        danmaku.paintHeight = (fm.descent - fm.ascent) + 2 * danmaku.padding;
    }

    @Override
    public void clearCaches() {
    }

    /** Draws one line of text; top is the baseline. */
    protected void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromCache) {
        canvas.drawText(lineText, left, top, paint);
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        if (danmaku.text == null) {
            return;
        }
        // This stub makes a fresh paint for each draw, so the context's typeface and transparency
        // are not applied and no underline or border is drawn, unlike the library's stuffer and
        // displayer.
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(danmaku.textSize);
        float baseline = top + danmaku.padding - paint.getFontMetrics().ascent;
        float x = left + danmaku.padding;
        String text = danmaku.text.toString();
        if (displayerConfig != null && displayerConfig.style == 2 && danmaku.textShadowColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(displayerConfig.strokeWidth);
            paint.setColor(danmaku.textShadowColor);
            drawText(danmaku, text, canvas, x, baseline, paint, false);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(danmaku.textColor);
        drawText(danmaku, text, canvas, x, baseline, paint, false);
    }
}
