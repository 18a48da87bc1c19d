/*
 * Plain holder of five public string fields set through one constructor; being Serializable, it
 * can be passed as an Intent or Bundle extra.
 */
package com.mm.michat.login.entity;

import java.io.Serializable;

/**
 * Profile a new account starts from on the complete-info page: avatar, sex ("1" man, "2" woman),
 * nickname, area and invitation number, taken from a QQ/WeChat profile or the server's reply.
 */
public class NewUserInfo implements Serializable {
    public String headpho;
    public String sex;
    public String nickname;
    public String area;
    public String invite_num;

    public NewUserInfo(String headpho, String sex, String nickname, String area, String invite_num) {
        this.headpho = headpho;
        this.sex = sex;
        this.nickname = nickname;
        this.area = area;
        this.invite_num = invite_num;
    }
}
