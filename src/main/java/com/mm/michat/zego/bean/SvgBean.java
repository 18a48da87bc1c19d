/*
 * Fixed once built: there are no setters, so one of the two constructors sets everything. The
 * thirteen-argument form carries a full entry line. The three-argument form leaves every other
 * String null and mark 0. Almost all parameters are Strings, so the compiler does not catch
 * swapped arguments, and callers must keep the order exactly.
 */
package com.mm.michat.zego.bean;

/**
 * One SVGA effect waiting in the room's animation queue. Type "1" is a mount (座驾) entering the
 * room, with the entrant's details for the chat line shown when it plays; type "2" is a plain
 * effect with only its url and the user it belongs to. mark is the chat message type of the entry
 * line.
 */
public class SvgBean {
    private String type;
    private String svga_url;
    private String mount_name;
    private String user_id;
    private String nick_name;
    private String user_num;
    private String user_level;
    private String guard_id;
    private String first_pay_medal;
    private String msgContent;
    private String fans_medal_name;
    private String fans_medal_level;
    private int mark;

    /**
     * The order is type first, then svga_url, unlike the short constructor.
     */
    public SvgBean(String type, String svga_url, String mount_name, String user_id, String nick_name, String user_num, String user_level, String guard_id, String first_pay_medal, String msgContent, String fans_medal_name, String fans_medal_level, int mark) {
        this.type = type;
        this.svga_url = svga_url;
        this.mount_name = mount_name;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.user_num = user_num;
        this.user_level = user_level;
        this.guard_id = guard_id;
        this.first_pay_medal = first_pay_medal;
        this.msgContent = msgContent;
        this.fans_medal_name = fans_medal_name;
        this.fans_medal_level = fans_medal_level;
        this.mark = mark;
    }

    /**
     * Note the order: svga_url, user_id, then type last, which is the reverse of where type sits
     * in the long form. mount_name and the entrant details stay null.
     */
    public SvgBean(String svga_url, String user_id, String type) {
        this.svga_url = svga_url;
        this.user_id = user_id;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public String getMount_name() {
        return mount_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_num() {
        return user_num;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public String getFirst_pay_medal() {
        return first_pay_medal;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public int getMark() {
        return mark;
    }
}
