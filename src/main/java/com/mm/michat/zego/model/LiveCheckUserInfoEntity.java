/*
 * Parsed reply for a user check: errno plus a DataBean with the user's profile, follow and
 * housekeeper flags, and VIP badges. Every member is public and exposed through getters only.
 */
package com.mm.michat.zego.model;

public class LiveCheckUserInfoEntity {
    public DataBean data;
    /**
     * errno is kept beside data, so a caller can test errno before reading data, which may be
     * absent.
     */
    public int errno;

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public static class DataBean {
        public String headpho;
        /**
         * is_follow and is_housekeeper are ints rather than booleans; the meaning of each value is
         * left to the caller.
         */
        public int is_follow;
        public int is_housekeeper;
        public String location_area;
        public String memotext;
        public String nickname;
        public String sex;
        public String userid;
        /**
         * vip_info may be null when the reply carries no badges, so check it before reading blue,
         * yellow or purple.
         */
        public VipInfoBean vip_info;

        public String getHeadpho() {
            return headpho;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public int getIs_housekeeper() {
            return is_housekeeper;
        }

        public String getLocation_area() {
            return location_area;
        }

        public String getMemotext() {
            return memotext;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getUserid() {
            return userid;
        }

        public VipInfoBean getVip_info() {
            return vip_info;
        }
            /**
         * The user's VIP badges; each is "Y" when the user has it.
         */
        public static class VipInfoBean {
            public String blue;
            public String yellow;
            public String purple;

            public String getBlue() {
                return blue;
            }

            public String getYellow() {
                return yellow;
            }

            public String getPurple() {
                return purple;
            }
        }
    }
}
