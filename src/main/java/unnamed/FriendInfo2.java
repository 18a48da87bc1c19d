package unnamed;

/**
 * A user in a following / follower / friends list (/friend/get_follow_list.php alldataList[]):
 * the same record as UserProfile, under the name the follow lists use.
 */
public class FriendInfo2 extends UserProfile {
}
