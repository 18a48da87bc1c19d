package com.mm.michat.home.entity;

import com.google.gson.Gson;

import unnamed.ApiResponse2;

/**
 * data of the guard-detail request (AccountApi.fetchGuardDetail). Nothing in the app reads its
 * fields yet, so it only carries the parse step.
 */
public class GuardDetailInfo {
    /** The envelope's data as a GuardDetailInfo (the caller has checked that data is not null). */
    public static GuardDetailInfo paseJsonData(ApiResponse2 response) {
        return new Gson().fromJson(response.getData(), GuardDetailInfo.class);
    }
}
