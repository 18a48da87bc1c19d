/*
 * Plain data holder with no behavior. Every field starts as an empty string rather than null.
 * Numbers such as age, wealth and charm are kept as text, so whoever reads them must parse them
 * and handle the empty default.
 */
package unnamed;

/**
 * A user in the friend and recommendation lists: id, name, sex, age, head photo, signature,
 * wealth/charm values, the friendship level shown with them, and the verification label.
 */
public class UserProfile {

    public String userid = "";
    public String nickname = "";
    public String sex = "";
    public String age = "";
    public String smallheadpho = "";
    public String memotext = "";
    public String wc = "";
    public String plutevalue = "";
    public String charmvalue = "";
    public String friendly = "";
    public String friendtitle = "";
    public String nexttitle = "";
    /** "1": the friendship is hidden from others. */
    public String friendhide = "";
    public String womanHide = "";
    public String dateline = "";
    /** Online status. */
    public String status = "";
    public String goldcoin = "";
    public String verify_name = "";
    public String verify_color = "";
}
