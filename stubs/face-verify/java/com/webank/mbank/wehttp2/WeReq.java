// Stand-in (plain) for the WeBank SDK's HTTP request handle (WeReq) and its callback type.
package com.webank.mbank.wehttp2;

import java.io.IOException;

public interface WeReq {

    void cancel();

    enum ErrType {
        /** The request failed on this side, before or without reaching a server. */
        LOCAL
    }

    interface Callback<T> {
        void onStart(WeReq req);

        void onSuccess(WeReq req, T result);

        void onFailed(WeReq req, ErrType type, int code, String msg, IOException e);

        void onFinish();

        default void onRequest(WeReq req) {
        }
    }
}
