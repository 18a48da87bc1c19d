/*
 * Gson row of a ranking list: one member's id, profile fields, rank and amounts, all strings
 * except the int promote_num, with each JSON key equal to its field name.
 */
package com.mm.michat.liveroom.model;

import com.google.gson.annotations.SerializedName;

public class DevoteTopMemberInfo {
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("sex")
    public String sex;
    @SerializedName("age")
    public String age;
    @SerializedName("ranking")
    public String ranking;//排名
    @SerializedName("num")
    public String num;//钻石
    @SerializedName("earnedmoney")
    public  String earnedmoney;//收入
    @SerializedName("relatedid")
    public  String relatedid;//id靓号
    @SerializedName("headpho")
    public  String headpho;//头像
    @SerializedName("promote_num")
    public int promote_num;//今日推广

}
