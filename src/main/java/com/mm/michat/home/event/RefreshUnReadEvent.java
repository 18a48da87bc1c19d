package com.mm.michat.home.event;

/**
 * Event object carrying an unread count together with the kind of unread item it refers to.
 */
public class RefreshUnReadEvent {
    public enum UnReadType {
        CHAT_MSG  // 聊天消息
    }

    /**
     * Empty nested type; it has no fields or behavior of its own.
     */
    public static class UnReadPlaceholder {

    }

    private int unreadCount;
    private UnReadType unReadType;

    public RefreshUnReadEvent(int unreadCount, UnReadType unReadType){
        this.unreadCount = unreadCount;
        this.unReadType = unReadType;
    }

    /**
     * Pairs an unread flag with a count; the two values are stored independently and not checked
     * against each other.
     */
    public static class UnReadStatus{
        boolean unread;
        int count;

        public UnReadStatus(boolean unread, int count) {
            this.unread = unread;
            this.count = count;
        }

        public boolean isUnread() {
            return unread;
        }

        public int getCount() {
            return count;
        }
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public UnReadType getUnReadType() {
        return unReadType;
    }

    public void setUnReadType(UnReadType unReadType) {
        this.unReadType = unReadType;
    }
}
