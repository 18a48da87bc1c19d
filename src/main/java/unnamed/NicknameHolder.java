/*
 * Wraps one nickname string that is set once and read through getNickname.
 */
package unnamed;

public class NicknameHolder {
    String nickname;

    public NicknameHolder(String nickname) { this.nickname=nickname; }

    public String getNickname(){
        return this.nickname;
    }
}
