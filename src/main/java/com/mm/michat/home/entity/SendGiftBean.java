package com.mm.michat.home.entity;

/**
 * Result of sending a gift (/gift/send_gift.php data); count, giftid and honorid are set by the sender.
 */
public class SendGiftBean {
    public String jifens = "";
    public String level = "";
    public String money = "";
    public String friendly = "";
    public String friendlytitle = "";
    /** Intimacy still missing to the next title, and that title's name. */
    public String difffriendly = "";
    public String nextname = "";
    public String giftid = "";
    public String count = "";
    public String honorid = "";
    public long gift_price;
}
