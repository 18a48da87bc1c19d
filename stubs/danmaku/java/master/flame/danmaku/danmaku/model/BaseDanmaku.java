// Replacement (small, working) for DanmakuFlameMaster's BaseDanmaku: one comment flying over the view, with its
// text, look, start time and (after measuring) its size.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public Object tag;
    public CharSequence text;
    public float textSize = -1;
    public int textColor;
    public int textShadowColor;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float paintWidth = -1;
    public float paintHeight = -1;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
