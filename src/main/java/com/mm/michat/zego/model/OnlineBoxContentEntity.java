package com.mm.michat.zego.model;

public class OnlineBoxContentEntity {
    public String name;
    public String num;
    public String url;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }
}
