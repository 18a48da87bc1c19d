/*
 * Holds one fetch of kept messages. The list is created empty at construction, so a reply without
 * messages still leaves an empty list rather than null.
 */
package com.mm.michat.personal.entity;

import java.util.ArrayList;

/**
 * Messages kept for the user by the server since a given time, and regTime, the server's value
 * that replaces the fetch interval when positive.
 */
public class MessageData {
    private long regTime;
    private ArrayList<MessageEntity> messageEntityArrayList = new ArrayList<>();

    public long getRegTime() {
        return regTime;
    }

    public ArrayList<MessageEntity> getMessageEntityArrayList() {
        return messageEntityArrayList;
    }

    /** One kept message: its type, sender id and nickname, text and time (seconds). */
    public static class MessageEntity {
        public String type;
        public String fromuserid;
        public String nickname;
        public String content;
        /**
         * The time is a long count of seconds; multiply it by 1000 before passing it to Java's
         * millisecond time APIs.
         */
        public long time;
    }
}
