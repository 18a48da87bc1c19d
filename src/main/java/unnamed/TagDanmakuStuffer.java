/*
 * Measures and draws danmaku whose tag holds a map as labels: a background drawable sized to the
 * text plus horizontal padding, with white text centred vertically in it. Items without a tag fall
 * through to the plain text stuffer in measure, drawText and drawDanmaku. measure and drawDanmaku
 * must agree on widths, so both set the same text size before measuring the content string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.SimpleTextCacheStuffer;

public class TagDanmakuStuffer extends SimpleTextCacheStuffer {

    private float lineHeight;
    private float horizontalPadding;
    private int reserved;
    private float spacing;
    private float offset;
    private float textSize;
    private float margin;

    public TagDanmakuStuffer(Activity activity) {
        this.margin = dpToPx(activity, 8);
        this.spacing = dpToPx(activity, 4);
        this.offset = dpToPx(activity, 5);
        this.horizontalPadding = dpToPx(activity, 10);
        this.lineHeight = dpToPx(activity, 30);
        this.textSize = spToPx(activity, 13);
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        if (danmaku.tag != null) {
            // The tag must be a Map holding a String under "content"; a tag of another type fails
            // this cast.
            Map<String, Object> tags = (Map<String, Object>) danmaku.tag;
            String content = (String) tags.get("content");
            Bitmap icon = (Bitmap) tags.get("bitmap");
            paint.setTextSize(textSize);
            danmaku.paintWidth = paint.measureText(content) + horizontalPadding * 2;
            // The measured height is 1.2 times the line that drawDanmaku fills: at density 3 the
            // line is 90 pixels and the measured height is 108.
            danmaku.paintHeight = lineHeight * 1.2f;
        } else {
            super.measure(danmaku, paint, fromWorkerThread);
        }
    }

    @Override
    public void clearCaches() {
        super.clearCaches();
    }

    @Override
    protected void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, TextPaint paint, boolean fromCache) {
        // Tagged items draw their own text in drawDanmaku, so the base class must not draw the
        // line text as well.
        if (danmaku.tag == null) {
            super.drawText(danmaku, lineText, canvas, left, top, paint, fromCache);
        }
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, AndroidDisplayer.DisplayerConfig displayerConfig) {
        if (danmaku.tag != null) {
            Map<String, Object> tags = (Map<String, Object>) danmaku.tag;
            String content = (String) tags.get("content");
            Drawable bg = (Drawable) tags.get("danmabg");
            Paint conpaint = new Paint();
            conpaint.setTextSize(textSize);

            // The background is the truncated text width plus padding on both sides, the same sum
            // measure uses; a drawable must be present under "danmabg".
            int bgr = (int) conpaint.measureText(content);
            float bgRight = bgr + left + horizontalPadding * 2;
            float bgBottom = top + lineHeight;
            Rect rect = new Rect((int) left, (int) top, (int) bgRight, (int) bgBottom);
            bg.setBounds(rect);
            bg.draw(canvas);

            conpaint.setColor(Color.WHITE);
            left += horizontalPadding;
            Paint.FontMetrics fm = conpaint.getFontMetrics();
            float top_ = fm.top;//为基线到字体上边框的距离
            float bottom = fm.bottom;//为基线到字体下边框的距离
            top += lineHeight / 2;
            float rectHeightHalf = top - top_ / 2;
            int baseline = (int) (rectHeightHalf - bottom / 2);
            canvas.drawText(content, left, baseline, conpaint);
        } else {
            super.drawDanmaku(danmaku, canvas, left, top, fromWorkerThread, displayerConfig);
        }
    }

    private Bitmap cropCircle(Bitmap bitmap) {
        //set paint
        int diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        //create new bitmap
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        //draw circle
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
        //set Xfermode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    public static int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity so the user's font scale applies, and adds 0.5 before truncating to
        // round: 13sp at scale 3.5 gives 45.5 plus 0.5, which becomes 46.
        return (int) (sp * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way as spToPx but uses plain density: 5dp at density 1.5 is 7.5, which
        // rounds to 8.
        return (int) (dp * scale + 0.5);
    }

}
