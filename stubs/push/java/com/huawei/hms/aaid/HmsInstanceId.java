// Stand-in (plain) for Huawei HMS push's HmsInstanceId: there is no HMS Core here, so token calls throw ApiException.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    /** HMS status code for "HMS Core is not installed". */
    private static final int HMS_CORE_NOT_AVAILABLE = 907135000;

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_AVAILABLE, "HMS Core is not available");
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_AVAILABLE, "HMS Core is not available");
    }
}
