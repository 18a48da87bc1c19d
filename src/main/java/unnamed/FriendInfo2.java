package unnamed;

/**
 * A user in a following / follower / friends list (/friend/get_follow_list.php alldataList[]), with the intimacy title and coins of the friendship.
 */
public class FriendInfo2 {
    public String userid = "";
    public String nickname = "";
    public String sex = "";
    public String age = "";
    public String smallheadpho = "";
    public String memotext = "";
    public String status = "";
    public String verify_name = "";
    public String verify_color = "";
    public String friendtitle = "";
    public String goldcoin = "";
}
