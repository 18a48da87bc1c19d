/*
 * Holds one OtherUserInfoReqParam, set by the constructor and replaceable with setParam; getParam
 * returns the current one.
 */
package unnamed;

import com.mm.michat.home.params.OtherUserInfoReqParam;

public class UserInfoRequest {
    private OtherUserInfoReqParam param;
    public UserInfoRequest(OtherUserInfoReqParam param){
        this.param = param;
    }

    public OtherUserInfoReqParam getParam() {
        return param;
    }

    public void setParam(OtherUserInfoReqParam param) {
        this.param = param;
    }
}
