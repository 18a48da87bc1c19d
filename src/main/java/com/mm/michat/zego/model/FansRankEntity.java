/*
 * Models a fan ranking response in three nested levels: the outer object carries errno, content
 * and a DataBean, the DataBean holds the watchman list, and each WatchmanBean describes one entry.
 * Callers reach entries through getData().getWatchman(), and either step returns null when nothing
 * was set, so both need a null check.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class FansRankEntity {

    /**
     * errno is a primitive int, so an unset value reads as 0 rather than null.
     */
    private int errno;
    private String content;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * setWatchman stores the given list reference itself, so later changes to that list show
         * through getWatchman.
         */
        private List<WatchmanBean> watchman;

        public List<WatchmanBean> getWatchman() {
            return watchman;
        }

        public void setWatchman(List<WatchmanBean> watchman) {
            this.watchman = watchman;
        }

        /**
         * Each entry keeps two name and avatar pairs, nickname with headpho and live_nickname with
         * live_headpho, alongside the medal and fan fields.
         */
        public static class WatchmanBean {

            private String wear_medal;
            private String medal_name;
            private String fan_value;
            private String live_nickname;
            private String live_headpho;
            private String nickname;
            private String headpho;
            /**
             * live_state is the only int in the entry and reads 0 until set; wear_medal and
             * fan_value above are kept as text.
             */
            private int live_state;

            public String getWear_medal() {
                return wear_medal;
            }

            public void setWear_medal(String wear_medal) {
                this.wear_medal = wear_medal;
            }

            public String getMedal_name() {
                return medal_name;
            }

            public void setMedal_name(String medal_name) {
                this.medal_name = medal_name;
            }

            public String getFan_value() {
                return fan_value;
            }

            public void setFan_value(String fan_value) {
                this.fan_value = fan_value;
            }

            public String getLive_nickname() {
                return live_nickname;
            }

            public void setLive_nickname(String live_nickname) {
                this.live_nickname = live_nickname;
            }

            public String getLive_headpho() {
                return live_headpho;
            }

            public void setLive_headpho(String live_headpho) {
                this.live_headpho = live_headpho;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadpho() {
                return headpho;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public int getLive_state() {
                return live_state;
            }

            public void setLive_state(int live_state) {
                this.live_state = live_state;
            }
        }
    }
}
