// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

/**
 * A peer has read the conversation with the logged-in user.
 */
public class TIMMessageReceipt {
    private final TIMConversation conversation;

    TIMMessageReceipt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
