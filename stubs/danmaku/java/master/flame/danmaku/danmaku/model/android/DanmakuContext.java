// Replacement (small, working) for DanmakuFlameMaster's DanmakuContext: the settings a DanmakuView uses to lay out,
// move and draw danmakus, set through a chain of setters.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public final AndroidDisplayer.DisplayerConfig displayerConfig = new AndroidDisplayer.DisplayerConfig();
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1.0f;
    public float scaleTextSize = 1.0f;
    public int danmakuMargin;
    public BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    public BaseCacheStuffer.Proxy cacheStufferProxy;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> preventOverlapping = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        displayerConfig.style = style;
        // Only the first value is kept, as a stroke width, whatever the style; DanmakuFlameMaster
        // reads it as a shadow radius for the shadow style and takes three values (x offset, y
        // offset, alpha) for projection.
        displayerConfig.strokeWidth = values.length > 0 ? values[0] : 0f;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /** Scales the time a danmaku takes to cross the view. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    /** Per danmaku type, the most lines used at once (no entry: as many as fit). */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        maximumLines.clear();
        if (maxLinesPair != null) {
            maximumLines.putAll(maxLinesPair);
        }
        return this;
    }

    /** Per danmaku type, true drops a danmaku when no line is free instead of drawing it over another. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlappingPair) {
        preventOverlapping.clear();
        if (overlappingPair != null) {
            preventOverlapping.putAll(overlappingPair);
        }
        return this;
    }

    /** Space in pixels between lines and between danmakus on a line. */
    public DanmakuContext setDanmakuMargin(int margin) {
        danmakuMargin = margin;
        return this;
    }
}
