/*
 * Wraps a received TIMMessage as a chat message so the notification code can read its text as the
 * reply text.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMMessage;

/**
 * A received text message; the reply text is its text, which new-message notifications show.
 */
public class ReplyChatMessage extends ChatMessage {

    public ReplyChatMessage(TIMMessage message) {
        super(message);
    }

    public String getReplyText() {
        return getContent();
    }
}
