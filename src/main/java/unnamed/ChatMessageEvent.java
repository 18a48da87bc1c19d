/*
 * Wraps one ChatMessage that is set once by the constructor and read through getChatMessage, with
 * no setter.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

// 与聊天相关的实体对象
public class ChatMessageEvent {

    private ChatMessage chatMessage;

    public ChatMessageEvent(ChatMessage chatMessageBean) {
        this.chatMessage = chatMessageBean;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
