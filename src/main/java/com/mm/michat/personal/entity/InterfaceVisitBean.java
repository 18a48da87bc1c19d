/*
 * A plain public-field holder; any of the three fields is null when it is absent.
 */
package com.mm.michat.personal.entity;

/** Reply of a server-side link: a url to open next, or a toast text, or a tips text. */
public class InterfaceVisitBean {
    public String url;
    public String toast;
    public String tips;
}
