/*
 * Stores cookies in a map from host to list, with synchronized methods because OkHttp may save and
 * load on several threads. Lookup is by the request's exact host, so a cookie comes back only for
 * the host whose response set it, even if its domain covers other hosts.
 */
package com.mm.framework.http.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the server sets in memory only, per host; they are gone when the process ends.
 * A newer cookie replaces one with the same name, domain and path; expired cookies are dropped.
 */
public class MemoryCookieStore {

    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> list = cookies.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            cookies.put(url.host(), list);
        }
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // An already expired cookie from the server still replaces the old entry here and
                // is then dropped by the next loadCookie, which removes that cookie.
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            list.add(cookie);
        }
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = cookies.get(url.host());
        if (list == null) {
            return result;
        }
        // Expired cookies are pruned while reading; matches then checks domain, path and the
        // secure flag against the URL.
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = list.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        // A new list is built on each call, so the caller cannot change the stored one.
        return result;
    }

    public synchronized void removeAll() {
        cookies.clear();
    }
}
