package unnamed;

import java.util.List;

/**
 * Page of profiles with page number and last timestamp, used for paging.
 */
public class PageCursor
{
    public List<UserProfile> items;
    public int pagenum;
    public long lasttime;
}
