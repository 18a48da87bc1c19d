/*
 * Holds the texts of a warning message under text. The TextBean has two parallel sets, title,
 * describe and button, and the same three prefixed with user, each with its own colour strings,
 * plus show_user. All values are Strings in public fields with getters only, and they are null
 * when absent. The reader parses the colours and must cope with colour text that does not parse.
 */
package com.mm.michat.zego.bean;

public class WarnMsgBean {
    /**
     * Null when the message has no text object; check it before reading the TextBean.
     */
    public TextBean text;

    public TextBean getText() {
        return text;
    }

    public static class TextBean {
        public String button;
        public String buttonbackgroundcolor;
        public String buttoncolor;
        public String describe;
        public String describecolor;
        /**
         * A String like every other field here; the code gives it no parsed meaning.
         */
        public String show_user;
        public String title;
        public String titlecolor;
        public String userbutton;
        public String userbuttonbackgroundcolor;
        public String userbuttoncolor;
        public String userdescribe;
        public String userdescribecolor;
        public String usertitle;
        public String usertitlecolor;

        public String getButton() {
            return button;
        }

        public String getButtonbackgroundcolor() {
            return buttonbackgroundcolor;
        }

        public String getButtoncolor() {
            return buttoncolor;
        }

        public String getDescribe() {
            return describe;
        }

        public String getDescribecolor() {
            return describecolor;
        }

        public String getShow_user() {
            return show_user;
        }

        public String getTitle() {
            return title;
        }

        public String getTitlecolor() {
            return titlecolor;
        }

        public String getUserbutton() {
            return userbutton;
        }

        public String getUserbuttonbackgroundcolor() {
            return userbuttonbackgroundcolor;
        }

        public String getUserbuttoncolor() {
            return userbuttoncolor;
        }

        public String getUserdescribe() {
            return userdescribe;
        }

        public String getUserdescribecolor() {
            return userdescribecolor;
        }

        public String getUsertitle() {
            return usertitle;
        }

        public String getUsertitlecolor() {
            return usertitlecolor;
        }
    }
}
