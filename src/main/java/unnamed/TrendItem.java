/*
 * Two string fields, kept as received; nothing here parses the time.
 */
package unnamed;

/** A trend just published: its id and publishing time as the server returns them. */
public class TrendItem {
    public String trendid;
    public String dateline;
}
