/*
 * Builds a profile request for one user that asks for the friendship level but not the photo,
 * trend, honor or gift headers, and sends it through AccountApi. One shared instance serves all
 * callers. The answer or the failure is passed on unchanged to the caller's callback, if there is
 * one.
 */
package unnamed;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * Fetches another user's profile before a chat with them opens, so the chat finds it stored
 * (the account request keeps the answer in the other-user store and the conversation table).
 */
public class UserInfoRequester {

    private static final UserInfoRequester instance = new UserInfoRequester();

    public static UserInfoRequester getInstance() {
        return instance;
    }

    /** Asks for userid's profile; the callback may be null when only the stored copy matters. */
    public void request(String userid, final DataCallback<OtherUserInfoReqParam> callback) {
        // An empty or missing id sends nothing and never calls the callback, so a caller waiting
        // on it gets no answer.
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.userid = userid;
        param.getphotoheader = "N";
        param.gettrendheader = "N";
        param.gethonorheader = "N";
        param.getgiftheader = "N";
        param.getfriendly = "Y";
        new AccountApi().fetchOtherUserInfo(param, new DataCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam info) {
                // The null checks let a caller fire the request just for its stored result, with
                // nothing to notify.
                if (callback != null) {
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                if (callback != null) {
                    callback.onFail(errno, errmsg);
                }
            }
        });
    }
}
