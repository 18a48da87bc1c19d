/*
 * Models a medal response with the same outer shape as the fan ranking one: errno, content and a
 * DataBean. The DataBean adds description and level-list link strings, a medal name,
 * auth_wear_medal and an is_live int beside the watchman list. Each WatchmanBean extends the fan
 * entry fields with watchmanid, image, max_value, level and a progress_time that starts at 1000.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class MineMedalEntity {

    /**
     * errno reads 0 until set, and getData returns null until setData runs.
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
         * medal_describe_url and medal_level_list_url are plain strings, and nothing here checks
         * their form.
         */
        private String medal_describe_url;
        private String medal_name;
        private String auth_wear_medal;
        /**
         * is_live is an int that reads 0 until set, unlike the string fields around it.
         */
        private int is_live;
        private String medal_level_list_url;
        /**
         * setWatchman keeps the caller's list reference, so later changes to that list are visible
         * through getWatchman.
         */
        private List<WatchmanBean> watchman;

        public String getMedal_describe_url() {
            return medal_describe_url;
        }

        public void setMedal_describe_url(String medal_describe_url) {
            this.medal_describe_url = medal_describe_url;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public void setMedal_name(String medal_name) {
            this.medal_name = medal_name;
        }

        public String getAuth_wear_medal() {
            return auth_wear_medal;
        }

        public void setAuth_wear_medal(String auth_wear_medal) {
            this.auth_wear_medal = auth_wear_medal;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public String getMedal_level_list_url() {
            return medal_level_list_url;
        }

        public void setMedal_level_list_url(String medal_level_list_url) {
            this.medal_level_list_url = medal_level_list_url;
        }

        public List<WatchmanBean> getWatchman() {
            return watchman;
        }

        public void setWatchman(List<WatchmanBean> watchman) {
            this.watchman = watchman;
        }

        /**
         * Each entry keeps two name and avatar pairs, nickname with headpho and live_nickname with
         * live_headpho, plus the medal fields and the progress values below.
         */
        public static class WatchmanBean {

            private String watchmanid;
            private String wear_medal;
            private int live_state;
            /**
             * fan_value is text while max_value and level are ints, so comparing fan_value with
             * max_value needs a parse first.
             */
            private String fan_value;
            private String live_headpho;
            private String headpho;
            private String nickname;
            private String live_nickname;
            private String image;
            /**
             * max_value and level are primitives and read 0 until set.
             */
            private int max_value;
            private String medal_name;
            private int level;

            /**
             * The initializer gives each instance built through the implicit constructor a
             * progress_time of 1000, and setProgress_time replaces it. An instance allocated
             * without running a constructor would read 0 instead.
             */
            private int progress_time = 1000;

            public int getProgress_time() {
                return progress_time;
            }

            public void setProgress_time(int progress_time) {
                this.progress_time = progress_time;
            }

            public String getWatchmanid() {
                return watchmanid;
            }

            public void setWatchmanid(String watchmanid) {
                this.watchmanid = watchmanid;
            }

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getMax_value() {
                return max_value;
            }

            public void setMax_value(int max_value) {
                this.max_value = max_value;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
