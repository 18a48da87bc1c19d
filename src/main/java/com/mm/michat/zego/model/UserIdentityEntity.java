/*
 * Holds five strings for one user: name, level, guard, fan-medal name and fan-medal level, all
 * stored as text, with setters to change each one later.
 */
package com.mm.michat.zego.model;

public class UserIdentityEntity {

    private String user_name;

    private String user_level;

    private String user_guard;

    private String fans_medal_name;

    private String fans_medal_level;

    /**
     * The only constructor takes all five values at once and stores each as given: no parsing, no
     * defaults, and nulls are kept.
     */
    public UserIdentityEntity(String user_name, String user_level, String user_guard, String fans_medal_name, String fans_medal_level) {
        this.user_name = user_name;
        this.user_level = user_level;
        this.user_guard = user_guard;
        this.fans_medal_name = fans_medal_name;
        this.fans_medal_level = fans_medal_level;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public void setFans_medal_name(String fans_medal_name) {
        this.fans_medal_name = fans_medal_name;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public void setFans_medal_level(String fans_medal_level) {
        this.fans_medal_level = fans_medal_level;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getUser_guard() {
        return user_guard;
    }

    public void setUser_guard(String user_guard) {
        this.user_guard = user_guard;
    }
}
