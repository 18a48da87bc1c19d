// Stand-in (plain) for the WeBank SDK's repackaged OkHttp Request: the URL with the tags attached to it.
package com.webank.mbank.okhttp3;

import java.util.HashMap;
import java.util.Map;

public class Request {

    private final String url;
    private final Map<Class<?>, Object> tags;

    public Request(String url, Map<Class<?>, Object> tags) {
        this.url = url;
        this.tags = new HashMap<>(tags);
    }

    public String url() {
        return url;
    }

    /** The tag stored under Object.class, or null. */
    public Object tag() {
        return tags.get(Object.class);
    }

    public <T> T tag(Class<? extends T> type) {
        return (T) tags.get(type);
    }
}
