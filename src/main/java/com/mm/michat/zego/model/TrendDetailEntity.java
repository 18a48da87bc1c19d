/*
 * Models a page of comments on a trend: a list of DataBean comments, a discussCount and errno, all
 * public fields read through getters only.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class TrendDetailEntity {
    public List<TrendDetailEntity.DataBean> data;
    /**
     * A count separate from data; nothing here ties it to the size of the data list.
     */
    public int discussCount;
    public int errno;

    public List<TrendDetailEntity.DataBean> getData() {
        return data;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public int getErrno() {
        return errno;
    }

    /**
     * One comment with every field kept as a string, age, sex and time included, so callers must
     * parse them if they need numbers.
     */
    public static class DataBean {
        /** The comment's id; the last one shown is sent back as the paging cursor (lastid). */
        public String id;
        public String content;
        public String discuss_time;
        public String replyto_userid;
        public String user_age;
        public String user_head;
        public String user_name;
        public String user_sex;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getDiscuss_time() {
            return discuss_time;
        }

        public String getReplyto_userid() {
            return replyto_userid;
        }

        public String getUser_age() {
            return user_age;
        }

        public String getUser_head() {
            return user_head;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_sex() {
            return user_sex;
        }
    }
}
