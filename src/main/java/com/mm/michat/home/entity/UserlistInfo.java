package com.mm.michat.home.entity;

import com.mm.michat.personal.model.PersonalListBean;

/**
 * One user card of the home lists and the search results (/friend/get_user_list.php data[]);
 * itemtype (AdBaseBean) marks the ad slots between the cards.
 */
public class UserlistInfo extends AdBaseBean {
    public String userid;
    public String usernum;
    public String nickname;
    public String sex;
    public String age;
    public String headpho;
    public String midleheadpho;
    public String height;
    public String wc;
    public String work;
    public String area;
    public String married;
    public String memotext;
    public String plutevalue;
    public String verify;
    public String verify_name;
    public String verify_color;
    public String videourl;
    public String online;
    public String distance;
    public PersonalListBean.VipInfo vip_info;
    public String cover_url;
    public String corner_mark;
    public String corner_mark_key;
    public String gotourl;
    /** Whether the viewer follows this user (suggested-follow list). */
    public boolean isFollower;

    public boolean isLady() {
        return "2".equals(sex);
    }
}
