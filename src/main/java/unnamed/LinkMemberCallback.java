/*
 * Receives either one LinkMemberInfo or an error with live type, code and message.
 */
package unnamed;

import com.mm.michat.zego.model.LinkMemberInfo;

public interface LinkMemberCallback {
    void onLinkMemberInfo(LinkMemberInfo info);

    void onError(String liveType, int errorCode, String errorMessage);
}
