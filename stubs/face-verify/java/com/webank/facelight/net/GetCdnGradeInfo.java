// Stand-in (plain) for the WeBank face SDK's GetCdnGradeInfo, which fetches the liveness thresholds from WeBank's
// CDN: the CDN cannot be reached here, so the request fails and the SDK keeps its default thresholds.
package com.webank.facelight.net;

import com.webank.mbank.wehttp2.WeReq;

import java.util.List;

public class GetCdnGradeInfo {

    public static void requestExec(String url, WeReq.Callback<GetGradeInfoResponse> callback) {
        FaceServiceUnavailable.fail(callback);
    }

    /** Thresholds for one set of app ids. */
    public static class specialSet {
        public List<String> appIdSet;
        public String outOfTime;
        public String turingTime;
        public String recordTime;
        public String authType;
        public String dialogType;
        public String androidFaceAreaMax;
        public String androidFaceAreaMin;
        public String androidFaceYawMax;
        public String androidFaceYawMin;
        public String androidFacePitchMax;
        public String androidFacePitchMin;
        public String androidFaceRollMax;
        public String androidFaceRollMin;
        public int highPixelAndroidVersionThresgold;
    }

    public static class GetGradeInfoResponse {
        public String outOfTime;
        public String turingTime;
        public String recordTime;
        public String authType;
        public String dialogType;
        public String androidLightScore;
        public String androidFaceAreaMax;
        public String androidFaceAreaMin;
        public String androidFaceYawMax;
        public String androidFaceYawMin;
        public String androidFacePitchMax;
        public String androidFacePitchMin;
        public String androidFaceRollMax;
        public String androidFaceRollMin;
        public String androidFacePointsVis;
        public String androidFacePointsPercent;
        public String androidUseHighPixel;
        public int highPixelAndroidVersionThresgold;
        public specialSet[] specialAppIdSet;
    }
}
