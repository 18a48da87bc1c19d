/*
 * Carries a list of DataBean entries together with a money string. Each entry mixes user details
 * (user_name, user_id, user_level, medals, guard_id) with item details (name, img, price, count,
 * svga_url). It also has an optional content list of MsgList pieces that build a message. Fields
 * are public with getters only. Strings are null and ints are 0 when absent, so a type or msg_type
 * of 0 may just mean the value was left out.
 */
package com.mm.michat.zego.bean;

import java.util.List;

public class WebDialogBean {
    public List<WebDialogBean.DataBean> data;
    public String money;

    public List<WebDialogBean.DataBean> getData() {
        return data;
    }

    public String getMoney() {
        return money;
    }

    public static class DataBean {
        public String anim_type;
        /**
         * The pieces in order; null when the entry carries no message content.
         */
        public List<MsgList> content;
        public int count;
        /**
         * An int, unlike the String flags beside it such as first_punch; 0 when absent.
         */
        public int dan_dazzle;
        public String fans_medal_level;
        public String fans_medal_name;
        public String first_punch;
        public String guard_id;
        public String id;
        public String img;
        /**
         * msg_type and type are separate ints that must each be read on their own; both are 0 when
         * the data leaves them out.
         */
        public int msg_type;
        public String name;
        public int price;
        public String svga_url;
        public int type;
        public String user_id;
        public String user_level;
        public String user_name;
        public String user_num;

        public String getAnim_type() {
            return anim_type;
        }

        public List<MsgList> getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public int getDan_dazzle() {
            return dan_dazzle;
        }

        public String getFans_medal_level() {
            return fans_medal_level;
        }

        public String getFans_medal_name() {
            return fans_medal_name;
        }

        public String getFirst_punch() {
            return first_punch;
        }

        public String getGuard_id() {
            return guard_id;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public String getSvga_url() {
            return svga_url;
        }

        public int getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_num() {
            return user_num;
        }
            /**
         * One piece of a web message: text (vaule) in a colour, or an image url.
         */
        public static class MsgList {
            /**
             * The piece's text, read through getVaule; null when the data leaves it out.
             */
            public String vaule;
            public String color;
            public String url;

            public String getVaule() {
                return vaule;
            }

            public String getColor() {
                return color;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
