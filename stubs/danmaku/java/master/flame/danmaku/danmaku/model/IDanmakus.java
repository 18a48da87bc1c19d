// Replacement (small, working) for DanmakuFlameMaster's IDanmakus: an ordered set of danmakus.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {

    void addItem(BaseDanmaku item);

    BaseDanmaku last();

    int size();

    List<BaseDanmaku> items();
}
