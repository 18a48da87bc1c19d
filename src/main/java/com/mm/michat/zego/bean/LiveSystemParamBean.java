/*
 * Has getters only, with no setters or constructor, so each of the four strings is null unless the
 * parsed text holds it; readers check before switching anything.
 */
package com.mm.michat.zego.bean;

/**
 * The pushed live switch (custom message, JSON under "text"), read by PendingGiftHelper: a new
 * backend host, and the live engine's appid, key and init domain.
 */
public class LiveSystemParamBean {
    private String host;
    private String appid;
    private String key;
    private String zg_init_domain_name;

    public String getHost() {
        return host;
    }

    public String getAppid() {
        return appid;
    }

    public String getKey() {
        return key;
    }

    public String getZg_init_domain_name() {
        return zg_init_domain_name;
    }
}
