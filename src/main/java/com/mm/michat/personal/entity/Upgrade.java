package com.mm.michat.personal.entity;

import java.io.Serializable;

/**
 * A newer app version offered by the server: version code (0 = none), download url, dialog title
 * and message, file size text and the "1" force flag.
 */
public class Upgrade implements Serializable {
    public int version;
    public String url;
    public String title;
    public String message;
    public String filesize;
    public String forces;
}
