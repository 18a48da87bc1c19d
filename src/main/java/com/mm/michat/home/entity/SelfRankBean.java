package com.mm.michat.home.entity;

/**
 * The viewer's own state on a rank list (self_data): whether they paid, and the two choices the
 * upgrade dialog offers (negative: a plain link; positive: a web page with a title and a right-hand
 * link).
 */
public class SelfRankBean {
    public int is_paid;
    public Negative negative;
    public Positive positive;

    public static class Negative {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Positive {
        private String name;
        private String url;
        private String title;
        private String right_name;
        private String right_url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getRight_name() {
            return right_name;
        }

        public String getRight_url() {
            return right_url;
        }
    }
}
