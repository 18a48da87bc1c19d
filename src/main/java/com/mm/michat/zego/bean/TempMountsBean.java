/*
 * Wraps a download record around an optional SvgBean. The getters for entry details forward to
 * that bean and fall back to null, or to 0 for getMark, when it is absent.
 */
package com.mm.michat.zego.bean;

/**
 * A mount effect whose SVGA file is being downloaded: the url, when it was asked for, whose it is
 * and the effect type ("1" mount entering with its entry details in bean, "2" plain effect).
 * When the download ends the room plays it and, for type "1", shows the entry chat line.
 */
public class TempMountsBean {
    private String svga_url;
    /**
     * When the download was asked for; a long whose unit is set by whoever builds the bean.
     */
    private long time;
    private String user_id;
    private String type;
    private SvgBean bean;

    /**
     * Leaves bean null, so every forwarding getter returns null and getMark returns 0; this fits
     * type "2" effects, which need no entry line.
     */
    public TempMountsBean(String svga_url, long time, String user_id, String type) {
        this(svga_url, time, user_id, type, null);
    }

    /**
     * bean may be null; the forwarding getters check it on every call, so nothing is copied out of
     * it here.
     */
    public TempMountsBean(String svga_url, long time, String user_id, String type, SvgBean bean) {
        this.svga_url = svga_url;
        this.time = time;
        this.user_id = user_id;
        this.type = type;
        this.bean = bean;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public long getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public SvgBean getBean() {
        return bean;
    }

    public String getMount_name() {
        return bean == null ? null : bean.getMount_name();
    }

    public String getNick_name() {
        return bean == null ? null : bean.getNick_name();
    }

    public String getUser_num() {
        return bean == null ? null : bean.getUser_num();
    }

    public String getUser_level() {
        return bean == null ? null : bean.getUser_level();
    }

    public String getGuard_id() {
        return bean == null ? null : bean.getGuard_id();
    }

    public String getFirst_pay_medal() {
        return bean == null ? null : bean.getFirst_pay_medal();
    }

    public String getMsgContent() {
        return bean == null ? null : bean.getMsgContent();
    }

    public String getFans_medal_name() {
        return bean == null ? null : bean.getFans_medal_name();
    }

    public String getFans_medal_level() {
        return bean == null ? null : bean.getFans_medal_level();
    }

    public int getMark() {
        return bean == null ? 0 : bean.getMark();
    }
}
