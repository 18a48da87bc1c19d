/*
 * Carries either a message id or a ChatMessage3; each constructor leaves the other field null.
 */
package unnamed;

public class MessageEvent {

    public ChatMessage3 message;

    public String msgid;

    public MessageEvent(String msgid) {
        this.msgid = msgid;
    }

    public MessageEvent(ChatMessage3 message) {
        this.message = message;
    }
}
