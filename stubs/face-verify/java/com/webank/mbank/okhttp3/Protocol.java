// Stand-in (plain) for the WeBank SDK's repackaged OkHttp Protocol: the HTTP version of a response.
package com.webank.mbank.okhttp3;

public enum Protocol {
    HTTP_1_1("http/1.1");

    private final String protocol;

    Protocol(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        return protocol;
    }
}
