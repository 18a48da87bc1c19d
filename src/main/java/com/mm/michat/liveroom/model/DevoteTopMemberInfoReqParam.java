/*
 * Holds both sides of a ranking query: the filters datatype, timetype, anchor and room_id behind
 * accessors, and the response, made up of the rows, totals and the caller's own entry.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevoteTopMemberInfoReqParam {

    /**
     * Rows come from the "data" key; every other field, private ones included, is matched by Gson
     * under its own name.
     */
    @SerializedName("data")
    public List<DevoteTopMemberInfo> alldataList;
    private String datatype;//0:日榜 1:周榜 2:月榜
    private String timetype;//0:当期 1：上期
    private String anchor;//0:观众榜，1：主播榜
    private String room_id;//房间ID
    /**
     * Starts at 0 and is never changed here, so the first request carries page 0 unless a caller
     * sets it.
     */
    public int pagenum = 0;//页码数
    public int total_num;//总数
    public String total;//总钻石
    public int sum_money;//总收益
    public long lasttime;
    public DevoteTopMemberInfo my_ranking;//我的排名

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getTimetype() {
        return timetype;
    }

    public void setTimetype(String timetype) {
        this.timetype = timetype;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
