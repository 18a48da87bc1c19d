/*
 * An immutable holder: the four strings are set once by the constructor and only read back through
 * getters. There are no checks, so null or empty values pass through unchanged.
 */
package com.mm.michat.home.entity;

/**
 * One entry of the server's bottom menu (sys param bottomMenuList): the coloured and grey icon
 * URLs, the key that picks the page (first, trends, message, me, …) and the tab title.
 */
public class BottomMenuBean {
    private String ico;
    private String ico_gray;
    private String key;
    private String name;

    public BottomMenuBean(String ico, String ico_gray, String key, String name) {
        this.ico = ico;
        this.ico_gray = ico_gray;
        this.key = key;
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public String getIco_gray() {
        return ico_gray;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
