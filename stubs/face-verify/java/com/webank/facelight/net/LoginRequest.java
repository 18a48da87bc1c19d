// Stand-in (plain) for the WeBank face SDK's LoginRequest, the login to WeBank's verification servers: they cannot
// be reached here, so the login fails and the verification cannot be completed.
package com.webank.facelight.net;

import com.webank.mbank.wehttp2.WeReq;

import unnamed.HttpClient;

public class LoginRequest {

    public static void requestExec(HttpClient client, String url, WeReq.Callback<LoginResponse> callback) {
        FaceServiceUnavailable.fail(callback);
    }

    public static class LoginResponse {
        /** The encrypted login answer. */
        public String enMsg;
    }
}
