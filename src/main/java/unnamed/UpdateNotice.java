/*
 * Holds a notice with a target string, a position and a user ID, plus either an enabled flag or a
 * string payload depending on which of the three constructors built it. Fields the chosen
 * constructor skips keep Java defaults, false and null, until a setter changes them.
 */
package unnamed;

public class UpdateNotice {
    private String target;
    private String user_id;
    private int position;
    private boolean enabled;
    private String payload;

    /**
     * String keys for three update kinds: discuss, follow and like.
     */
    public static final String UPDATE_DISCUSS ="update_discuss";
    public static final String UPDATE_FOLLOW ="update_follow";
    public static final String UPDATE_LIKE ="update_like";
    
    /**
     * Leaves payload null.
     */
    public UpdateNotice(String target, int position, boolean isEnable,String id) {
        this.target = target;
        this.position = position;
        this.enabled = isEnable;
        this.user_id = id;
    }

    /**
     * Leaves enabled false; the payload carries the change instead.
     */
    public UpdateNotice(String target, int position, String payload,String id) {
        this.target = target;
        this.position = position;
        this.payload = payload;
        this.user_id = id;
    }

    /**
     * Sets neither enabled nor payload, so they stay false and null.
     */
    public UpdateNotice(String target, int position,String id) {
        this.target = target;
        this.position = position;
        this.user_id = id;
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public int getPosition() {
        return position;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }


}
