// Replacement (small, working) for DanmakuFlameMaster's Danmakus: a list of danmakus in the order added.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    /**
     * The items keep the order they were added in this stub, unlike the library's default
     * Danmakus, which keeps them sorted by time.
     */
    private final List<BaseDanmaku> items = new ArrayList<>();

    public Danmakus() {
    }

    @Override
    public void addItem(BaseDanmaku item) {
        items.add(item);
    }

    @Override
    public BaseDanmaku last() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public List<BaseDanmaku> items() {
        return items;
    }
}
