/*
 * Describes one guard privilege with name, remark and detail strings, plus two separate resource
 * references: an int resId and a string res_url.
 */
package com.mm.michat.zego.model;

/**
 * 守护特权
 */
public class GuardPrivilegeEntity {

    private String privilege_name;
    private String privilege_remark;
    private String privilege_detail;
    /**
     * resId is a primitive and reads 0 until set, while res_url reads null; each setter changes
     * only its own field, so the two can disagree.
     */
    private int resId;
    private String res_url;

    public String getRes_url() {
        return res_url;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getPrivilege_name() {
        return privilege_name;
    }

    public void setPrivilege_name(String privilege_name) {
        this.privilege_name = privilege_name;
    }

    public String getPrivilege_remark() {
        return privilege_remark;
    }

    public void setPrivilege_remark(String privilege_remark) {
        this.privilege_remark = privilege_remark;
    }

    public String getPrivilege_detail() {
        return privilege_detail;
    }

    public void setPrivilege_detail(String privilege_detail) {
        this.privilege_detail = privilege_detail;
    }

}
