/*
 * An empty class whose only member is the empty nested DataBean.
 */
package com.mm.michat.liveroom.model;

public class LiveRankReqParam {

    public static class DataBean {
    }
}
