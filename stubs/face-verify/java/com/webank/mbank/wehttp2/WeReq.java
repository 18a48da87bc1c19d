// Stand-in (plain) for the WeBank SDK's HTTP request handle (WeReq) and its callback types. The second callback type
// and its methods keep the (obfuscated) names the app uses.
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

    /** The same callback under its obfuscated name: start, success, failure, finish. */
    interface u6cdeu7597u6266u4f9bu8fabu56feu80fdu8151<T> {
        void 泞疗扦供辫图能腑(WeReq req);

        void 泞疗扦供辫图能腑(WeReq req, T result);

        void 泞疗扦供辫图能腑(WeReq req, ErrType type, int code, String msg, IOException e);

        void onFinish();
    }
}
