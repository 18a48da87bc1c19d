/*
 * A page of UserProfile records with size, total, server time and message; both access strings
 * have fixed defaults.
 */
package unnamed;

import java.util.List;

public class PagedResult {
    public int pageSize;
    public List<UserProfile> records;
    public int total;
    public long serverTime;
    public String message;
    public String primaryAccess = "accessme";
    public String secondaryAccess = "meaccess";


}
