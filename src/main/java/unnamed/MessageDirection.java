/*
 * Holds only string constants. Rows are matched by string value, so two names with the same value
 * are interchangeable.
 */
package unnamed;

/**
 * The kind and direction strings of the chat rows. The kind of a row ({@code ChatMessage3.tag})
 * is one of TEXT … FILE and picks its holder; the message-type column
 * ({@code ChatMessage3.avatar}, the msg_type of the message table) says how a row was made: SEND
 * for a message typed here, a voice or video send once the upload has gone out.
 */
public class MessageDirection {

    // kinds of rows (ChatMessage3.tag)
    public static final String TEXT = "text";
    public static final String VOICE = "voice";
    public static final String PHOTO = "photo";
    public static final String VIDEO = "video";
    public static final String SHARE_HONOR = "sharehonor";
    public static final String SPECIAL = "special";
    public static final String CUSTOM = "custom";
    public static final String TRUTH = "truth";
    public static final String SHARE = "share";
    public static final String LINK = "link";
    public static final String FILE = "file";
    /**
     * IMAGE and AUDIO are kinds besides PHOTO and VOICE, with values of their own.
     */
    public static final String IMAGE = "image";
    public static final String AUDIO = "audio";
    public static final String CALL = "call";
    public static final String NOTICE = "notice";

    // message types (ChatMessage3.avatar / msg_type column)
    public static final String SEND = "send";
    /**
     * Same value as SEND; stored rows can't tell the two names apart.
     */
    public static final String RECORD_SEND = SEND;
    /**
     * OUTGOING and SENT_VOICE are one value, "sendvoice".
     */
    public static final String OUTGOING = "sendvoice";
    public static final String SENT_VOICE = OUTGOING;
    /**
     * INCOMING, SENT_VIDEO and MSG_TYPE_VIDEO all hold "sendvideo".
     */
    public static final String INCOMING = "sendvideo";
    public static final String SENT_VIDEO = INCOMING;
    public static final String MSG_TYPE_VIDEO = SENT_VIDEO;
    /**
     * Equal to the VIDEO kind string, so a check against this type also matches that kind's value.
     */
    public static final String MSG_TYPE_VIDEO_ALT = "video";
    /** The two types of a sent message that count as a reply (text and voice). */
    public static final String MSG_TYPE_FIRST = SEND;
    /**
     * Same value as OUTGOING and SENT_VOICE.
     */
    public static final String MSG_TYPE_SECOND = SENT_VOICE;
    /** A sent row that is not a reply (a gift). */
    public static final String MSG_TYPE_SKIP = "gift";
}
