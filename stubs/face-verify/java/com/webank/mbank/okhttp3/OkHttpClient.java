// Stand-in (plain) for the WeBank SDK's repackaged OkHttp client, which talks only to WeBank's face-verification
// servers: none can be reached here. It makes calls that can be cancelled and keeps its dispatcher.
package com.webank.mbank.okhttp3;

public class OkHttpClient {

    private final Dispatcher dispatcher = new Dispatcher();

    public Dispatcher dispatcher() {
        return dispatcher;
    }

    /**
     * The call is never run or handed to the dispatcher, unlike OkHttp's.
     */
    public Call newCall(final Request request) {
        return new Call() {
            private boolean canceled;

            @Override
            public Request request() {
                return request;
            }

            @Override
            public void cancel() {
                canceled = true;
            }

            @Override
            public boolean isCanceled() {
                return canceled;
            }
        };
    }
}
