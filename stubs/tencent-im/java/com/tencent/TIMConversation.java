// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

import java.util.List;

/**
 * The logged-in user's conversation with one peer (a user id, or a group id). The messages are
 * held by TIMManager under the user who is logged in when a method is called.
 */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Stores the message in this conversation and delivers it to the peer; the result comes on
     * the main thread.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack, true);
    }

    /**
     * Delivers the message to the peer only if the peer is online now; nothing is stored.
     */
    public void sendOnlineMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack, false);
    }

    /**
     * Up to count messages older than last (all when last is null), newest first.
     */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> callBack) {
        // Only messages held in this process are read; the real getMessage also pulls older
        // messages from the IM server's roaming store.
        TIMManager.getInstance().loadMessages(this, count, last, callBack);
    }

    /**
     * The newest count messages, newest first.
     */
    public List<TIMMessage> getLastMsgs(long count) {
        return TIMManager.getInstance().lastMessages(this, count);
    }

    public void deleteLocalMessage(TIMCallBack callBack) {
        TIMManager.getInstance().deleteMessages(this, callBack);
    }

    /**
     * Marks every message of the conversation read.
     */
    public void setReadMessage() {
        TIMManager.getInstance().markRead(this, null);
    }

    /**
     * Marks the messages up to and including msg read.
     */
    public void setReadMessage(TIMMessage msg) {
        TIMManager.getInstance().markRead(this, msg);
    }

    /**
     * Keeps the draft with the conversation; null clears it.
     */
    public void setDraft(TIMMessageDraft draft) {
        TIMManager.getInstance().putDraft(this, draft);
    }

    public long getUnreadMessageNum() {
        return TIMManager.getInstance().unreadCount(this);
    }
}
