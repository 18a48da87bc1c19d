// Replacement (small, working) for DanmakuFlameMaster's AndroidDisplayer: only its DisplayerConfig, the drawing
// settings handed to a cache stuffer (text style from DanmakuContext.setDanmakuStyle).
package master.flame.danmaku.danmaku.model.android;

public class AndroidDisplayer {

    public static class DisplayerConfig {
        /** 2: text drawn with a stroke of strokeWidth in the danmaku's shadow colour. */
        public int style;
        public float strokeWidth;
    }
}
