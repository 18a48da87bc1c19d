/*
 * The fields are public, with getters but no setters, so they are filled by direct assignment;
 * unReadNum starts at 0.
 */
package com.mm.michat.chat.bean;

/**
 * A user pinned at the top of the unread list; the application keeps them in a static list.
 * The chat screen shows each one's head photo and unread count.
 */
public class UnReadUserTopListBean {
    public String userId;
    public String userHead;
    public int unReadNum;

    public String getUserId() {
        return userId;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getUnReadNum() {
        return unReadNum;
    }
}
