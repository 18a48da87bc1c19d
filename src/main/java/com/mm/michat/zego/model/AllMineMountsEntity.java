/*
 * Holds one mount record as plain string properties, each with a getter and setter that store or
 * return the value unchanged. Every field, including is_wear and mount_time, is kept as text, so
 * callers that need a flag, a number or a time must convert it themselves.
 */
package com.mm.michat.zego.model;

public class AllMineMountsEntity {

    private String product_id;
    private String is_wear;
    private String mount_type;
    private String mount_id;
    private String mount_img;
    private String mount_name;
    private String mount_time;
    /**
     * anchor_id, user_num and anchor_head start as empty strings, so their getters return ""
     * rather than null until a setter stores something else; every other field here starts as
     * null.
     */
    private String anchor_id = "";
    private String user_num = "";
    private String anchor_head = "";
    /**
     * renew_button is declared last but has the first accessor pair below; like the other fields
     * without an initializer it reads null until set.
     */
    private String renew_button;

    public String getRenew_button() {
        return renew_button;
    }

    public void setRenew_button(String renew_button) {
        this.renew_button = renew_button;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getMount_type() {
        return mount_type;
    }

    public void setMount_type(String mount_type) {
        this.mount_type = mount_type;
    }

    public String getMount_id() {
        return mount_id;
    }

    public void setMount_id(String mount_id) {
        this.mount_id = mount_id;
    }

    public String getIs_wear() {
        return is_wear;
    }

    public void setIs_wear(String is_wear) {
        this.is_wear = is_wear;
    }

    public String getMount_img() {
        return mount_img;
    }

    public void setMount_img(String mount_img) {
        this.mount_img = mount_img;
    }

    public String getMount_name() {
        return mount_name;
    }

    public void setMount_name(String mount_name) {
        this.mount_name = mount_name;
    }

    public String getMount_time() {
        return mount_time;
    }

    public void setMount_time(String mount_time) {
        this.mount_time = mount_time;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getAnchor_head() {
        return anchor_head;
    }

    public void setAnchor_head(String anchor_head) {
        this.anchor_head = anchor_head;
    }
}
