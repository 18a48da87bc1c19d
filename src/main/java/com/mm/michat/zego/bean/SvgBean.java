package com.mm.michat.zego.bean;

public class SvgBean {
    public String fans_medal_level;
    public String fans_medal_name;
    public String first_pay_medal;
    public String guard_id;
    public String mark;
    public String mount_name;
    public String msgContent;
    public String nick_name;
    public String svga_url;
    public String type;
    public String user_id;
    public String user_level;
    public String user_num;

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public String getFirst_pay_medal() {
        return first_pay_medal;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public String getMark() {
        return mark;
    }

    public String getMount_name() {
        return mount_name;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_num() {
        return user_num;
    }
}
