package com.mm.michat.zego.bean;

public class BullectChatBean {

    public static class TextBean {
        public String first;
        public String gift_img;
        public String gift_num;
        public String icon_img;
        public String img;
        public String in_time;
        public String out_time;
        public String show_time;
        public String title;

        public String getFirst() {
            return first;
        }

        public String getGift_img() {
            return gift_img;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getImg() {
            return img;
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

        public String getTitle() {
            return title;
        }
    }
}
