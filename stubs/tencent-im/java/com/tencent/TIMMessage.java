// Replacement for the Tencent IM client API (old TIM SDK): a small in-process IM client, no network.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A message: its elements plus the sender, conversation, sequence and time the client stamps on it
 * when it is sent or delivered. Each user's conversation holds its own copy of a message.
 */
public class TIMMessage {
    /** The message id, kept under the name the app prints. */
    public Object msg;

    final List<TIMElem> elements;
    /** The user whose conversation holds this copy; empty until sent or delivered. */
    String owner = "";
    TIMConversation conversation;
    String sender = "";
    /** The message id, a number (the app parses it as a long, e.g. to revoke the message). */
    final String msgId;
    private static final AtomicLong NEXT_ID = new AtomicLong(Math.abs(UUID.randomUUID().getLeastSignificantBits() >>> 24));
    long seq;
    long timestamp;
    private String customStr = "";
    private int customInt;
    private TIMMessagePriority priority = TIMMessagePriority.Normal;

    public TIMMessage() {
        elements = new ArrayList<>();
        msgId = String.valueOf(NEXT_ID.incrementAndGet());
        msg = msgId;
        timestamp = System.currentTimeMillis() / 1000;
    }

    /**
     * The copy another user receives: same elements, id, sender, sequence and time, none of the
     * sender's local fields.
     */
    TIMMessage(TIMMessage from, String owner, TIMConversation conversation) {
        elements = new ArrayList<>(from.elements);
        msgId = from.msgId;
        msg = msgId;
        sender = from.sender;
        seq = from.seq;
        timestamp = from.timestamp;
        this.owner = owner;
        this.conversation = conversation;
    }

    /**
     * @return 0 when added, 1 when elem is null
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    /**
     * @return the element at index, or null when there is none
     */
    public TIMElem getElement(int index) {
        if (index < 0 || index >= elements.size()) {
            return null;
        }
        return elements.get(index);
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    /**
     * True for a message the holding user sent (and for one not sent yet).
     */
    public boolean isSelf() {
        return sender.equals(owner);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getSeq() {
        return seq;
    }

    /**
     * @return the send time in seconds
     */
    public long timestamp() {
        return timestamp;
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }

    /**
     * C2C messages and the groups of this client are all received with notification.
     */
    public TIMGroupReceiveMessageOpt getRecvFlag() {
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    public void setPriority(TIMMessagePriority priority) {
        this.priority = priority;
    }

    /**
     * Deletes this message from the holding user's conversation.
     *
     * @return true when it was stored there
     */
    public boolean remove() {
        return TIMManager.getInstance().removeMessage(this);
    }
}
