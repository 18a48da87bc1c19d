// Replacement (small, working) for DanmakuFlameMaster's DanmakuFactory: makes new danmakus of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /** A new danmaku of the type, or null for a type this view does not scroll. */
    public BaseDanmaku createDanmaku(int type) {
        // Only right-to-left scrolling danmakus are built in this stub; the library also builds
        // left-to-right, fixed-top and fixed-bottom ones for those types.
        if (type != BaseDanmaku.TYPE_SCROLL_RL) {
            return null;
        }
        return new BaseDanmaku(type);
    }
}
