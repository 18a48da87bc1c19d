/*
 * Plain int constants for the status of stored chat messages; REVOKED and EXCLUDED are distinct
 * values.
 */
package unnamed;

/**
 * Status values of stored chat messages beyond the send states: a recalled message (the
 * ConstantValues.VALUE_6 that LvzhouChatActivity gives a recalled row), and one kept in storage but
 * left out of the chat list.
 */
public class MessageStatus {
    public static final int REVOKED = 6;
    public static final int EXCLUDED = 8;
}
