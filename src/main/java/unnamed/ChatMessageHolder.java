/*
 * Only forwards the message to ChatMessageEvent's constructor and adds no state of its own, so it
 * differs from its parent by type alone.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

/**
 * Bus event carrying a received chat message; a ChatMessageEvent, so subscribers of either type
 * receive it.
 */
public class ChatMessageHolder extends ChatMessageEvent {
    public ChatMessageHolder(ChatMessage chatMessage) {
        super(chatMessage);
    }
}
