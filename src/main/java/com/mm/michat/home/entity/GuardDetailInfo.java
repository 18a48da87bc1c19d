package com.mm.michat.home.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResponse2;

/**
 * data of /friend/get_guard_detail (AccountApi.fetchGuardDetail): the guardian of a user, the
 * asker's own standing and the ranking of those who gave most.
 */
public class GuardDetailInfo {
    public String userid = "";
    public String nickname = "";
    public String headpho = "";
    public String content = "";
    public GuardInfo guard_info;
    public GuardInfo my_info;
    public List<GuardInfo> list = new ArrayList<>();

    /** The envelope's data as a GuardDetailInfo; an empty one when data is missing or unreadable. */
    public static GuardDetailInfo paseJsonData(ApiResponse2 response) {
        try {
            JsonElement data = response.getData();
            if (data != null && data.isJsonObject()) {
                GuardDetailInfo info = new Gson().fromJson(data, GuardDetailInfo.class);
                if (info != null) {
                    return info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GuardDetailInfo();
    }
}
