/*
 * Holds the day's fortune exactly as delivered: words, good and bad advice, and a star count. It
 * has getters only, so nothing in this class sets the fields.
 */
package com.mitera.lvzhou.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The day's fortune of the peach-blossom tab: up to five feeling words, what is good and what is
 * bad to do today, and a rating of 1 to 5 stars.
 */
public class EveryDayLuckBean {

    /**
     * Starts as an empty list, so a fresh object returns an empty list rather than null.
     */
    private List<String> title = new ArrayList<>();
    private String good;
    private String bad;
    private int star;

    public List<String> getTitle() {
        return title;
    }

    public String getGood() {
        return good;
    }

    public String getBad() {
        return bad;
    }

    public int getStar() {
        return star;
    }
}
