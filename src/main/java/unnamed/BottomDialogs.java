/*
 * Builds the private-letter dialog for a live room by filling a MessageRecord with the anchor's id
 * and nickname and handing it to LivePrivateMsgDialog.getInstance.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.mm.michat.liveroom.model.LiveListInfo;

/**
 * Opens the live room's private-letter sheet: the conversation with the room's anchor
 * (LivePrivateMsgDialog), its peer taken from the room's live info.
 */
public class BottomDialogs {

    private BottomDialogs() {
    }

    public static Dialog create(Activity activity, int themeResId, boolean isAnchor, LiveListInfo liveInfo) {
        MessageRecord record = new MessageRecord();
        // With null live info the dialog still opens, but with a record whose user fields stay
        // unset.
        if (liveInfo != null) {
            record.user_id = liveInfo.anchor;
            record.user_nickname = liveInfo.nick_name;
        }
        return LivePrivateMsgDialog.getInstance(activity, themeResId, record);
    }
}
