package com.mm.michat.message;

import unnamed.ChatMessage3;
import unnamed.ChatMessageAdapter2;
import unnamed.ConstantValues;
import unnamed.MessageResender;

/**
 * Sends a message whose send failed once more (the chat screen's resend action): the bubble shows
 * "sending" again and the message goes out through MessageResender, which sets the final state.
 */
public class ResendMessage {
    private static volatile ResendMessage instance;

    public static ResendMessage getInstance() {
        if (instance == null) {
            synchronized (ResendMessage.class) {
                if (instance == null) {
                    instance = new ResendMessage();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public void resend(ChatMessage3 msg, ChatMessageAdapter2 adapter) {
        if (msg == null) {
            return;
        }
        msg.setStatus(ConstantValues.VALUE_1);
        if (adapter != null) {
            adapter.updateMessage(msg);
        }
        MessageResender.getInstance().sendMessage(msg);
    }
}
