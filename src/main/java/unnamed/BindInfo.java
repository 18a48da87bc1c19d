/*
 * A plain holder with public string fields and no logic; each field stays null until something
 * sets it.
 */
package unnamed;

/**
 * Account data the one-key bind reply carries in "data". phone comes encrypted; the caller
 * decrypts it before use.
 */
public class BindInfo {
    public String phone;
    public String userid;
    public String usersig;
    public String pwd;
    public String sex;
    public String usernum;
    public String loginmode;
    public String is_setinfo;
    public String umappkey;
}
