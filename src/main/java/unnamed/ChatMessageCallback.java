/*
 * Receives either one ChatMessage or a failure code with its reason text.
 */
package unnamed;

import com.mm.michat.chat.entity.ChatMessage;

public interface ChatMessageCallback {
    void onChatMessage(ChatMessage chatMessage);

    void onFail(int message, String reason);
}
