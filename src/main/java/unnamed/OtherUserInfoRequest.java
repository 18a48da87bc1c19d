/*
 * Wraps an OtherUserInfoReqParam given at construction. getRequest returns the stored reference,
 * and setRequest replaces it without any checks.
 */
package unnamed;

import com.mm.michat.home.params.OtherUserInfoReqParam;

public class OtherUserInfoRequest {

    OtherUserInfoReqParam request;

    public OtherUserInfoReqParam getRequest() {
        return request;
    }

    public void setRequest(OtherUserInfoReqParam request) {
        this.request = request;
    }

    public OtherUserInfoRequest(OtherUserInfoReqParam request) {
        this.request = request;
    }
}
