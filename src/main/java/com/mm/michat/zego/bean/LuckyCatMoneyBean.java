/*
 * Pairs a list of LuckyCatBean items with a money string; the fields are public and have plain
 * getters.
 */
package com.mm.michat.zego.bean;

import java.util.List;

public class LuckyCatMoneyBean {
    public List<LuckyCatBean> luckyCatBeanList;
    public String money;

    public List<LuckyCatBean> getLuckyCatBeanList() {
        return luckyCatBeanList;
    }

    public String getMoney() {
        return money;
    }

    /**
     * One item: its ids, names and urls are Strings, while count and price are ints that stay 0
     * when absent.
     */
    public static class LuckyCatBean {
        public String anim_type;
        public String cat_type;
        public int count;
        public String g_type;
        public String id;
        public String img;
        public String name;
        public int price;
        /**
         * The url of the item's SVGA effect; null when the item has none.
         */
        public String svga_url;

        public String getAnim_type() {
            return anim_type;
        }

        public String getCat_type() {
            return cat_type;
        }

        public int getCount() {
            return count;
        }

        public String getG_type() {
            return g_type;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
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
    }
}
