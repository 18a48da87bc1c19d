/*
 * Keeps one shared set of row positions that are playing voice. Rows add, query and remove their
 * own position, and release clears them all when the list goes away. Every method is synchronized,
 * so playback callbacks on other threads see the same set. Adding a position twice keeps one
 * entry, and removing an absent one does nothing.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which rows of the chat list are playing a voice message, so a row that leaves the screen
 * or a list that goes away drops its playing state.
 */
public class VoiceFileHelper {
    private static final VoiceFileHelper instance = new VoiceFileHelper();
    private final Set<Integer> playingPositions = new HashSet<>();

    public static VoiceFileHelper getInstance() {
        return instance;
    }

    public synchronized void add(int position) {
        playingPositions.add(position);
    }

    public synchronized boolean isPlaying(int position) {
        return playingPositions.contains(position);
    }

    public synchronized void remove(int position) {
        playingPositions.remove(position);
    }

    public synchronized void release() {
        playingPositions.clear();
    }
}
