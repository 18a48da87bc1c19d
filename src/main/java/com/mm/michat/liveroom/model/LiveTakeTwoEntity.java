/*
 * One user slot of the take-two room, with a getter and a setter for each field, so slots can be
 * built or changed in code as well as read.
 */
package com.mm.michat.liveroom.model;

public class LiveTakeTwoEntity {
    /**
     * age and price are Strings, so they must be parsed before any comparison or sum.
     */
    public String age;
    public String headpho;
    public String memosound;
    public String nickname;
    public String price;
    public String push_url;
    public String room_id;
    /**
     * The getter is getUrlValid rather than isUrlValid; the flag is false until set.
     */
    public boolean urlValid;
    public String userid;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeadpho() {
        return headpho;
    }

    public void setHeadpho(String headpho) {
        this.headpho = headpho;
    }

    public String getMemosound() {
        return memosound;
    }

    public void setMemosound(String memosound) {
        this.memosound = memosound;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public boolean getUrlValid() {
        return urlValid;
    }

    public void setUrlValid(boolean urlValid) {
        this.urlValid = urlValid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
