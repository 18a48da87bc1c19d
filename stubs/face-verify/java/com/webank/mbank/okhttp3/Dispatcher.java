// Stand-in (plain) for the WeBank SDK's repackaged OkHttp Dispatcher: the calls of a client not yet finished.
package com.webank.mbank.okhttp3;

import java.util.ArrayList;
import java.util.List;

public class Dispatcher {

    private final List<Call> runningCalls = new ArrayList<>();
    private final List<Call> queuedCalls = new ArrayList<>();

    public synchronized List<Call> runningCalls() {
        return new ArrayList<>(runningCalls);
    }

    public synchronized List<Call> queuedCalls() {
        return new ArrayList<>(queuedCalls);
    }

    /**
     * Nothing adds calls to these lists here, so they stay empty, unlike OkHttp's dispatcher.
     */
    public synchronized void cancelAll() {
        for (Call call : runningCalls) {
            call.cancel();
        }
        for (Call call : queuedCalls) {
            call.cancel();
        }
    }
}
