/*
 * Connects OkHttp's cookie handling to a MemoryCookieStore: OkHttp hands each response's cookies
 * to saveFromResponse and calls loadForRequest before each request, and both go to the same store.
 */
package com.mm.framework.http.cookie;

import com.mm.framework.http.cookie.store.MemoryCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp cookie jar over a cookie store: what a response sets is sent back with later requests to
 * the same host.
 */
public class CookieJarImpl implements CookieJar {

    private final MemoryCookieStore cookieStore;

    public CookieJarImpl(MemoryCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookie(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookie(url);
    }

    /**
     * Exposes the store so callers can clear it with removeAll.
     */
    public MemoryCookieStore getCookieStore() {
        return cookieStore;
    }
}
