/*
 * Two public fields and no methods; the list is renamed for Gson.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds both the live list request and its reply: pagenum is set before the request, and the
 * room list is filled from the response's data.
 */
public class LiveListReqParam {

    /**
     * Gson fills this from the key data; it stays null if the key is missing.
     */
    @SerializedName("data")
    public List<LiveListInfo> alldataList;
    /**
     * Starts at 0 for the first page.
     */
    public int pagenum = 0;//页码数
}
