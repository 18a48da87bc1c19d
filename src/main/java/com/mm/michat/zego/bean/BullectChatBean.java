/*
 * Read-only holder for one announcement. The outer object only wraps a TextBean, and every value,
 * times and gift count included, is a String. There are no setters or constructors, so each field
 * stays null unless something writes the private fields directly. Readers must handle null and
 * parse numbers themselves.
 */
package com.mm.michat.zego.bean;

/**
 * A bullet (弹幕) announcement pushed to the app: text carries who (userid, nick_name, sex,
 * headpho), where (room_id), what kind (type "1" and "4" are shown with the user's head picture),
 * the texts and pictures to show, and the timing (msg_time, in/out/show time).
 */
public class BullectChatBean {
    /**
     * Null when the message has no text object, so getText callers check before reading any field.
     */
    private TextBean text;

    public TextBean getText() {
        return text;
    }

    public static class TextBean {
        private String type;
        private String userid;
        private String sex;
        private String room_id;
        private String nick_name;
        private String headpho;
        private String msg_time;
        private String title;
        private String first;
        private String img;
        private String icon_img;
        private String gift_img;
        /**
         * A String, not a number: a caller that counts gifts parses it and handles null or
         * non-numeric text.
         */
        private String gift_num;
        /**
         * These three times arrive as text, like msg_time; the code here gives them no unit.
         */
        private String in_time;
        private String out_time;
        private String show_time;

        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public String getSex() {
            return sex;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getMsg_time() {
            return msg_time;
        }

        public String getTitle() {
            return title;
        }

        public String getFirst() {
            return first;
        }

        public String getImg() {
            return img;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getGift_img() {
            return gift_img;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getIn_time() {
            return in_time;
        }

        public String getOut_time() {
            return out_time;
        }

        public String getShow_time() {
            return show_time;
        }
    }
}
