// Stand-in (plain) for the WeBank face SDK's network layer: the failure every face-service request gets here, since
// WeBank's verification servers cannot be reached; the check cannot be completed.
package com.webank.facelight.net;

import com.webank.mbank.wehttp2.WeReq;

final class FaceServiceUnavailable {

    static final int CODE = -1;
    static final String MESSAGE = "face verification service is not available";

    static <T> void fail(WeReq.Callback<T> callback) {
        callback.onStart(null);
        callback.onFailed(null, WeReq.ErrType.LOCAL, CODE, MESSAGE, null);
        callback.onFinish();
    }
}
