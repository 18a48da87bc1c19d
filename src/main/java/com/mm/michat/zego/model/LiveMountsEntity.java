/*
 * Parsed mounts reply: errno and a list of DataBean entries, each holding a murl string and a long
 * size, exposed through getters.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class LiveMountsEntity {
    public List<LiveMountsEntity.DataBean> data;
    public int errno;

    public List<LiveMountsEntity.DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public static class DataBean {
        public String murl;
        public long size;

        public String getMurl() {
            return murl;
        }

        public long getSize() {
            return size;
        }
    }
}
