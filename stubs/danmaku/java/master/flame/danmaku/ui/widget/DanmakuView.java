// Replacement (small, working) for DanmakuFlameMaster's DanmakuView: a View that runs a play clock once started,
// places each added danmaku on a free line and scrolls it from the right edge to the left, drawn by the context's
// cache stuffer; taps report the danmakus under the finger.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /** Time a danmaku takes to cross the view at speed factor 1. */
    private static final long SCROLL_DURATION = 3800;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Item> items = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private final TextPaint measurePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean drawingCacheEnabled;
    /** Clock reading when playback (re)started, and the play time reached before it. */
    private long startUptime;
    private long playedBefore;

    private static class Item {
        final BaseDanmaku danmaku;
        final int line;
        boolean shown;

        Item(BaseDanmaku danmaku, int line) {
            this.danmaku = danmaku;
            this.line = line;
        }
    }

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        IDanmakus initial = parser == null ? null : parser.getDanmakus();
        if (initial != null) {
            for (BaseDanmaku danmaku : initial.items()) {
                addDanmaku(danmaku);
            }
        }
        // The prepared callback runs on the main thread in this stub, while the library's view
        // calls it from its own drawing thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        playedBefore = 0;
        startUptime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    public void pause() {
        if (started && !paused) {
            playedBefore = getCurrentTime();
            paused = true;
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            startUptime = SystemClock.uptimeMillis();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void release() {
        started = false;
        prepared = false;
        items.clear();
        mainHandler.removeCallbacksAndMessages(null);
        if (config != null) {
            config.cacheStuffer.clearCaches();
        }
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? playedBefore : playedBefore + SystemClock.uptimeMillis() - startUptime;
    }

    private long duration() {
        return (long) (SCROLL_DURATION * (config == null ? 1f : config.scrollSpeedFactor));
    }

    /** Left edge of the danmaku at the given play time. */
    private float xAt(BaseDanmaku danmaku, long now) {
        float distance = getWidth() + danmaku.paintWidth;
        return getWidth() - distance * (now - danmaku.getTime()) / (float) duration();
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (config == null) {
            return;
        }
        measurePaint.setTextSize(item.textSize * config.scaleTextSize);
        item.textSize = item.textSize * config.scaleTextSize;
        config.cacheStuffer.measure(item, measurePaint, false);
        int line = chooseLine(item);
        if (line >= 0) {
            items.add(new Item(item, line));
            postInvalidateOnAnimation();
        }
    }

    private float lineHeight(BaseDanmaku item) {
        return item.paintHeight + config.danmakuMargin;
    }

    /** The first line whose last danmaku has fully entered the view, or -1 when the danmaku is dropped. */
    private int chooseLine(BaseDanmaku item) {
        Integer max = config.maximumLines.get(item.type);
        int fit = getHeight() > 0 ? Math.max(1, (int) (getHeight() / lineHeight(item))) : 1;
        int lines = max == null ? fit : Math.min(max, fit);
        long now = item.getTime();
        float[] lastRight = new float[lines];
        for (int i = 0; i < lines; i++) {
            lastRight[i] = Float.NEGATIVE_INFINITY;
        }
        for (Item it : items) {
            if (it.line < lines) {
                lastRight[it.line] = Math.max(lastRight[it.line], xAt(it.danmaku, now) + it.danmaku.paintWidth);
            }
        }
        int best = 0;
        for (int i = 0; i < lines; i++) {
            if (lastRight[i] + config.danmakuMargin <= getWidth()) {
                return i;
            }
            if (lastRight[i] < lastRight[best]) {
                best = i;
            }
        }
        Boolean prevent = config.preventOverlapping.get(item.type);
        return prevent != null && prevent ? -1 : best;
    }

    @Override
    public void clearDanmakusOnScreen() {
        items.clear();
        invalidate();
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        // This stub only stores the flag and never draws through a cache, unlike the library,
        // which draws from bitmap caches when this is enabled.
        drawingCacheEnabled = enable;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || config == null) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            // This stub calls it on the main thread every frame, while the library calls it from
            // its drawing thread.
            callback.updateTimer(timer);
        }
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            if (item.danmaku.getTime() > now) {
                continue;
            }
            float x = xAt(item.danmaku, now);
            if (x + item.danmaku.paintWidth < 0) {
                it.remove();
                continue;
            }
            config.cacheStuffer.drawDanmaku(item.danmaku, canvas, x, item.line * lineHeight(item.danmaku), false, config.displayerConfig);
            if (!item.shown) {
                item.shown = true;
                if (callback != null) {
                    callback.danmakuShown(item.danmaku);
                }
            }
        }
        if (items.isEmpty()) {
            if (callback != null) {
                callback.drawingFinished();
            }
        } else if (!paused) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long now = getCurrentTime();
            Danmakus hits = new Danmakus();
            for (Item item : items) {
                float x = xAt(item.danmaku, now);
                float y = item.line * lineHeight(item.danmaku);
                if (event.getX() >= x && event.getX() <= x + item.danmaku.paintWidth
                        && event.getY() >= y && event.getY() <= y + item.danmaku.paintHeight) {
                    hits.addItem(item.danmaku);
                }
            }
            if (hits.size() == 0 || !clickListener.onDanmakuClick(hits)) {
                clickListener.onViewClick(this);
            }
        }
        return true;
    }
}
