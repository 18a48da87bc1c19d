/*
 * The fields are public and have getters only (nickname has none), so filling them is left to
 * whoever parses the desc.
 */
package com.mm.michat.chat.bean;

import java.util.List;

/**
 * Common system message (JSON in a custom message's desc): sender nickname and head photo, text,
 * an optional user id type, and the dialog buttons with the link each one opens.
 */
public class CommonMsgBean {
    public String nickname;
    public String headphoto;
    public String text;
    public String type;
    public List<BottonBean> botton;

    public String getHeadphoto() {
        return headphoto;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public List<BottonBean> getBotton() {
        return botton;
    }

    @Override
    public String toString() {
        // The botton list prints through BottonBean's inherited Object.toString, so buttons appear
        // as class name and hash, not as name and url.
        return "CommonMsgBean{nickname='" + nickname + "', headphoto='" + headphoto + "', text='" + text
                + "', type='" + type + "', botton=" + botton + "}";
    }

    public static class BottonBean {
        public String name;
        public String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
