// Stand-in (plain) for the WeBank face SDK's LoginResult: the decrypted answer of the login request.
package com.webank.facelight.net.model.result;

public class LoginResult {

    public String code;
    public String msg;
    public String needLogReport;
    public String needAuth;
    public String protocolCorpName;
    public String authProtocolVersion;
    public String testMsg;
    public String activeType;
    public String gradeCompareType;
    public String optimalGradeType;
    public String colorData;
    public String csrfToken;
}
