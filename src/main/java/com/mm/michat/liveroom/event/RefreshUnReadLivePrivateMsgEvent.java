/*
 * Carries an unread count and its kind from whoever posts it to whoever shows it. Both values are
 * fixed at construction and only read back through the getters, and CHAT_MSG is the only kind.
 */
package com.mm.michat.liveroom.event;

/**
 * Posted when the number of unread private messages inside the live room changes; the room's
 * menus show it as a badge.
 */
public class RefreshUnReadLivePrivateMsgEvent {
    public enum UnReadType {
        CHAT_MSG  // 聊天消息
    }

    private int unReadCount;
    private UnReadType unReadType;

    public RefreshUnReadLivePrivateMsgEvent(int unReadCount, UnReadType unReadType) {
        this.unReadCount = unReadCount;
        this.unReadType = unReadType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public UnReadType getUnReadType() {
        return unReadType;
    }
}
