package com.mm.michat.zego.model;

import java.util.List;

public class OpenLiveBoxEntity {
    public String content;
    public List<OpenLiveBoxEntity.DataBean> data;
    public int errno;

    public String getContent() {
        return content;
    }

    public List<OpenLiveBoxEntity.DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public static class DataBean {
    }
}
