/*
 * Holds the latest link-request result in one eagerly built singleton and broadcasts each new
 * result on the default EventBus.
 */
package unnamed;

import com.mm.michat.zego.model.LinkReqResultEntity;
import org.greenrobot.eventbus.EventBus;

/**
 * Tells the room's screens how the user's link (连麦) request ended: the result (type 1 accepted,
 * 2 refused) is kept and posted on the app's event bus.
 */
public class LinkStateNotifier {
    private static final LinkStateNotifier instance = new LinkStateNotifier();
    private LinkReqResultEntity linkState;

    private LinkStateNotifier() {
    }

    public static LinkStateNotifier getInstance() {
        return instance;
    }

    public void setLinkState(LinkReqResultEntity linkState) {
        // The result is stored before posting, so a subscriber that calls getLinkState while
        // handling the event reads this same result.
        this.linkState = linkState;
        EventBus.getDefault().post(linkState);
    }

    public LinkReqResultEntity getLinkState() {
        return linkState;
    }
}
