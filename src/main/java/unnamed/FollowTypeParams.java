/*
 * Groups a list type, defaulting to TYPE_ALL, with a page number starting at 0, a lasttime value
 * and a list of FriendInfo2 entries.
 */
package unnamed;

import java.util.List;

public class FollowTypeParams {

    public static final String TYPE_ALL = "all";//全部
    public static final String TYPE_FOLLOW = "follow";
    public static final String TYPE_FOLLOWER = "follower";
    public static final String TYPE_SHARE = "share";

    public String type = FollowTypeParams.TYPE_ALL;
    public int pagenum = 0;
    public long lasttime;

    public List<FriendInfo2> alldataList;

}
