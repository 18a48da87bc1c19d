package unnamed;

/**
 * Plain data holder for one gift; every field is public and may be null as passed in.
 */
public class GiftMessage {
    public String gifturl;
    public int count;
    public String name;
    public String userId;
    public String extra;
    public String giftid;

    /**
     * Kept as a String exactly as received.
     */
    public String jifens;

    /** The gift button of the chat's function grid was pressed (no gift chosen yet). */
    public GiftMessage() {
    }

    public GiftMessage(String gifturl, int count, String giftid, String name, String userId, String extra, String jifens) {
        this.gifturl = gifturl;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.userId = userId;
        this.extra = extra;
        this.jifens = jifens;
    }

}
