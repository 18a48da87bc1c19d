/*
 * Remembers the visible row range from the scroll callbacks and, when scrolling stops or a page is
 * loaded, walks that range in order, looking for the first row whose player view is fully inside
 * the vertical band. The last player it started is kept, so resting again on the same row does not
 * restart it. The caller must forward both scroll callbacks from its RecyclerView for the range to
 * stay current.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Plays the video of a list automatically: once the list comes to rest, the first visible row
 * whose player view (the given id) lies between rangeTop and rangeBottom on screen starts
 * playing; a row already started is left alone.
 */
public class VideoScrollHelper {
    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible;
    private int lastVisible;
    /**
     * The last player started here; it is compared by identity, so a recycled row view holding the
     * same player counts as already started.
     */
    private TrendVideoView playing;

    public VideoScrollHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    /**
     * Only stores the range; nothing plays until the list is idle or autoPlayFirst runs.
     */
    public void onScrolled(RecyclerView view, int first, int last, int visibleCount) {
        firstVisible = first;
        lastVisible = last;
    }

    /** Starts the first playable row right away, e.g. after a page was loaded. */
    public void autoPlayFirst(RecyclerView view) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        // For other layout managers the stored range from onScrolled is used unchanged.
        if (manager instanceof LinearLayoutManager) {
            firstVisible = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        playVideo(view);
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (manager == null) {
            return;
        }
        // Both ends are inclusive; before any scroll callback the range is 0..0, so only position
        // 0 is tried.
        for (int position = firstVisible; position <= lastVisible; position++) {
            View item = manager.findViewByPosition(position);
            if (item == null) {
                continue;
            }
            View player = item.findViewById(playId);
            if (!(player instanceof TrendVideoView)) {
                continue;
            }
            Rect rect = new Rect();
            player.getGlobalVisibleRect(rect);
            // The player must lie wholly inside the band and be unclipped: with rangeTop 200 and
            // rangeBottom 1600, a player at 150..750 fails, and one at 300..900 passes only if its
            // visible height equals its full height of 600.
            if (rect.top >= rangeTop && rect.bottom <= rangeBottom && rect.height() == player.getHeight()) {
                // The already playing row also ends the search, so a lower row in the band is not
                // started over it.
                if (player != playing) {
                    playing = (TrendVideoView) player;
                    playing.handleStartClick();
                }
                return;
            }
        }
    }
}
