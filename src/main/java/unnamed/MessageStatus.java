package unnamed;

/**
 * Status values of stored chat messages beyond the send states: a recalled message, and one kept
 * in storage but left out of the chat list.
 */
public class MessageStatus {
    public static final int REVOKED = 7;
    public static final int EXCLUDED = 8;
}
