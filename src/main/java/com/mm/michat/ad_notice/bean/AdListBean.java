/*
 * Holds the ad list response as plain fields with getters only; nothing here sets the fields, so
 * they are filled by reflection such as Gson's. Every value, numbers included, arrives as a
 * String, and the caller must parse req_interval, type or keep_time itself; fields missing from
 * the JSON stay null. The nesting follows the JSON: the response holds ads, an ad may hold a user
 * pair, and each user is a UserInfoBean.
 */
package com.mm.michat.ad_notice.bean;

import java.util.List;

/**
 * Ad banner list from the server (parsed with Gson): how long to wait before asking again
 * (req_interval, ms) and the ads; each ad has a layout type 1-4, a sub type, how long it stays
 * (keep_time, ms), images, texts, links and, for gift/guard ads, the sending and receiving users.
 */
public class AdListBean {
    /**
     * A String of milliseconds that the caller must parse, and may be null.
     */
    private String req_interval;
    /**
     * Null when the response has no data array.
     */
    private List<DataBeanX> data;

    public String getReq_interval() {
        return req_interval;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * One ad entry; nothing here checks which fields a given type fills, so readers must allow any
     * of them to be null.
     */
    public static class DataBeanX {
        private String type;
        private String sub_type;
        private String keep_time;
        private String img;
        private String icon_img;
        private String line_img;
        private String title;
        private String title_1;
        private String title_2;
        private String button_img;
        private String exchange_img;
        private String exchange_url;
        private String gift_img;
        private String gift_num;
        private String jump_url;
        private String right_img;
        private String right_url;
        /**
         * Nested object with the users; null on ads whose JSON has no data object.
         */
        private DataBean data;

        public String getType() {
            return type;
        }

        public String getSub_type() {
            return sub_type;
        }

        public String getKeep_time() {
            return keep_time;
        }

        public String getImg() {
            return img;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getLine_img() {
            return line_img;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_1() {
            return title_1;
        }

        public String getTitle_2() {
            return title_2;
        }

        public String getButton_img() {
            return button_img;
        }

        public String getExchange_img() {
            return exchange_img;
        }

        public String getExchange_url() {
            return exchange_url;
        }

        public String getGift_img() {
            return gift_img;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getRight_img() {
            return right_img;
        }

        public String getRight_url() {
            return right_url;
        }

        public DataBean getData() {
            return data;
        }

        /**
         * Pairs the sending user with the receiving one; either may be null.
         */
        public static class DataBean {
        private UserInfoBean from_user_info;
        private UserInfoBean to_user_info;

        public UserInfoBean getFrom_user_info() {
            return from_user_info;
        }

        public UserInfoBean getTo_user_info() {
            return to_user_info;
        }

        /**
         * Same shape for sender and receiver; all values, userid and sex included, are strings.
         */
        public static class UserInfoBean {
            private String userid;
            private String headpho;
            private String nickname;
            private String sex;
            private String icon;

            public String getUserid() {
                return userid;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSex() {
                return sex;
            }

            public String getIcon() {
                return icon;
            }
        }
        }
    }
}
