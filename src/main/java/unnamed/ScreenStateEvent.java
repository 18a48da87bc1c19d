/*
 * Carries one screen state code; the field is public, so getState and direct reads agree.
 */
package unnamed;

/**
 * Posted when the screen changes: 1 on, 0 off (locked), 2 unlocked.
 */
public class ScreenStateEvent {
    public int state;

    public ScreenStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
