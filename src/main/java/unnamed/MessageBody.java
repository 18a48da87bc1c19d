/*
 * Builds text messages, passing the tag first and the text second to TimedMessage.
 */
package unnamed;

/**
 * Outgoing text message. The tag, when given, goes into the custom element after the text (a call
 * screen reads tag "1" as "can't answer now").
 */
public class MessageBody extends TimedMessage {

    /**
     * No tag: an empty string is passed.
     */
    public MessageBody(String text) {
        this(text, "");
    }

    public MessageBody(String text, int tag) {
        this(text, String.valueOf(tag));
    }

    public MessageBody(String text, String tag) {
        super(tag, text, 0);
    }
}
