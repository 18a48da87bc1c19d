/*
 * Pairs a close reason string with a close type from LiveConstants; the constructor takes the
 * reason first and the type second.
 */
package unnamed;

import com.mm.michat.liveroom.constants.LiveConstants;

public class RoomCloseInfo {
    public LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE closeType;
    public String reason;

    public RoomCloseInfo(String r, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE closeType) {
        this.reason = r;
        this.closeType = closeType;
    }
}
