/*
 * getLevel reads UserSession.getLevel on its first call and returns the cached value afterwards. A
 * null result is not cached, so the next call asks the session again.
 */
package unnamed;

/**
 * Keeps what the live room's chat needs about the signed-in user while a room is open: the user's
 * level, read once from the session and shown with the user's own messages. clearCache() forgets
 * it when the room is released, so the next room reads it afresh.
 */
public class EmoticonManager {

    private static final EmoticonManager INSTANCE = new EmoticonManager();

    private String level;

    private EmoticonManager() {
    }

    public static EmoticonManager getInstance() {
        return INSTANCE;
    }

    public String getLevel() {
        if (level == null) {
            level = UserSession.getLevel();
        }
        return level;
    }

    public void clearCache() {
        level = null;
    }
}
