/*
 * A read-only holder: the fields have no setters and no filling constructor, so only reflective
 * filling, such as a JSON mapper, can set them. Each getter returns the stored value, which is
 * null when unset.
 */
package com.mm.michat.personal.entity;

/** An account found again for this device or phone: what is needed to sign in to it. */
public class FindAccountInfoBean {
    private String nickname;
    private String headpho;
    private String userid;
    private String usersig;
    private String password;
    /**
     * Age and sex are kept as strings, not numbers, so callers parse or compare them as text.
     */
    private String age;
    private String sex;
    private String username;

    public String getNickname() {
        return nickname;
    }

    public String getHeadpho() {
        return headpho;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsersig() {
        return usersig;
    }

    public String getPassword() {
        return password;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getUsername() {
        return username;
    }
}
