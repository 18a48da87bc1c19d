/*
 * Three public string fields, each starting empty rather than null.
 */
package unnamed;

public class UserProfile3 {
    public String headpho = "";//头像
    public String nickname = "";//用户名字
    public String istop ="";
}
