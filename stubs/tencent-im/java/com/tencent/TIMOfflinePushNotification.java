// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * A message that reached the logged-in user while the app was in the background.
 */
public class TIMOfflinePushNotification {
    private final String content;
    private final String conversationId;
    private final TIMConversationType conversationType;
    private final TIMGroupReceiveMessageOpt groupReceiveMsgOpt;

    TIMOfflinePushNotification(String content, String conversationId, TIMConversationType conversationType,
            TIMGroupReceiveMessageOpt groupReceiveMsgOpt) {
        this.content = content;
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        this.groupReceiveMsgOpt = groupReceiveMsgOpt;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }
}
