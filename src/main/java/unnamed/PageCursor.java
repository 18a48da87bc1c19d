package unnamed;

import java.util.List;

/**
 * Page of users (the blacklist rows, FriendInfo) with page number and last timestamp, used for paging.
 */
public class PageCursor
{
    public List<FriendInfo> items;
    public int pagenum;
    public long lasttime;
}
