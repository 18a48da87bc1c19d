/*
 * Holds one user from the friend and blacklist replies as public string fields; every value,
 * numbers and flags included, stays a string.
 */
package unnamed;

/**
 * Another user as the friend/blacklist requests return them: id, nickname, small head photo,
 * sex, age and signature, and the intimacy details between the two users (hidden flag, titles,
 * top flag, the other side's intimacy and photo).
 */
public class FriendInfo {
    public String userid;
    public String nickname;
    public String smallheadpho;
    public String sex;
    public String age;
    public String memotext;
    public String friendhide;
    public String friendtitle;
    public String nexttitle;
    /**
     * Flags such as istop and friendhide are strings, so callers compare text rather than
     * booleans.
     */
    public String istop;
    public String otherfriendly;
    public String otherfriendtitle;
    public String othernexttitle;
    public String othersmallheadpho;
}
