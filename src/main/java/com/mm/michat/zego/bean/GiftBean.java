/*
 * Mutable holder filled through setters and read by the banner. It has no equals or hashCode, so
 * two beans with the same values are still different objects.
 */
package com.mm.michat.zego.bean;

/**
 * One gift shown in the room's gift banner (GiftRootLayout): who sent it, what it is and how
 * many (group); sortNum orders banners of the same sender and gift.
 */
public class GiftBean {
    private String giftImage;
    private String giftName;
    /**
     * How many gifts are in this group; an int that stays 0 until setGroup is called.
     */
    private int group;
    /**
     * A long ordering value; it stays 0 until setSortNum is called, so unset beans all compare
     * equal.
     */
    private long sortNum;
    private String userAvatar;
    private String userName;

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public long getSortNum() {
        return sortNum;
    }

    public void setSortNum(long sortNum) {
        this.sortNum = sortNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
