/*
 * Callback that receives a ChatMessage3 context, a chat message and maxId.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

public interface MessageListener {

    void onChatMessage(ChatMessage3 context, ChatMessage message, int maxId);
}
