// Stand-in (plain) for the WeBank face SDK's FaceVerifyStatus: here only the verification modes.
package com.webank.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }
}
