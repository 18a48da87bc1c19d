/*
 * A holder for nested contracts, with no state or behaviour of its own.
 */
package unnamed;

/**
 * Contracts between the chat list and its rows.
 */
public class ChatContract {

    /** Takes the voice playback events of the rows (message code, row position). */
    public interface AuthSection {
        void onVoiceEvent(int msg, int pos);
    }
}
