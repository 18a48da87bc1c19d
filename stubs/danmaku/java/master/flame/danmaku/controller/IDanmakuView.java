// Replacement (small, working) for DanmakuFlameMaster's IDanmakuView: the calls a danmaku view answers.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void start();

    void pause();

    void resume();

    boolean isPaused();

    void release();

    void addDanmaku(BaseDanmaku item);

    long getCurrentTime();

    void clearDanmakusOnScreen();

    void enableDanmakuDrawingCache(boolean enable);

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    interface OnDanmakuClickListener {
        /** The danmakus under the touch point. */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        /** A tap where no danmaku is. */
        boolean onViewClick(IDanmakuView view);
    }
}
