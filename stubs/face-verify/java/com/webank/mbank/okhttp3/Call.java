// Stand-in (plain) for the WeBank SDK's repackaged OkHttp Call: a request that can be cancelled.
package com.webank.mbank.okhttp3;

public interface Call {

    Request request();

    void cancel();

    boolean isCanceled();
}
