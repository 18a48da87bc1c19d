/*
 * An instance holds one message's tips in data. The static tips list is separate, shared by all
 * instances for the life of the process, and nothing in this class adds to it or clears it.
 */
package com.mm.michat.chat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * System tips shown during a call (custom message 803, JSON in its desc). The tips already shown
 * are kept in the static list shared by every call screen.
 */
public class CallSystemTipsBean {
    public static List<TipsBean> tips = new ArrayList<>();

    public List<TipsBean> data;

    public List<TipsBean> getData() {
        return data;
    }

    public void setData(List<TipsBean> data) {
        this.data = data;
    }

    public static class TipsBean {
        /** "joke", "error" or "notice". */
        public String type;
        public String content;

        public String getType() {
            return type;
        }
    }
}
