/*
 * Groups a user's userId, nickname and headpho strings in public fields that callers can reassign
 * directly.
 */
package unnamed;

public class UserProfile2 {
    public String userId;
    public String nickname;
    public String headpho;

    public UserProfile2(String userId, String nickname, String headpho) {
        this.userId = userId;
        this.nickname = nickname;
        this.headpho = headpho;
    }
}
