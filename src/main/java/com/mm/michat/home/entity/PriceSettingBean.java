package com.mm.michat.home.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The price tiers a user may choose for chat / voice / video (price setting data): the tiers, the hint, the own average call length and the page to open when setting is not allowed.
 */
public class PriceSettingBean {
    public String desc = "";
    public String my_acd = "";
    public String jump_page = "";
    public List<PricesBean> prices = new ArrayList<>();

    public static class PricesBean {
        public String price = "";
        public String desc = "";
        public int can_checked;
        public int is_checked;
    }
}
