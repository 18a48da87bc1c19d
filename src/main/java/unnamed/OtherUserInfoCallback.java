package unnamed;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * Receives another user's info, or a failure code with its url.
 */
public interface OtherUserInfoCallback {
    void onSuccess(OtherUserInfoReqParam response);
    void onFail(int code,String url);
}
