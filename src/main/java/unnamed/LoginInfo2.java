package unnamed;

/**
 * 登录信息（实体类）
 */
public class LoginInfo2 {

    /**
     * 登录类型
     */
    public String resultType = "2";
    /**
     * 加密字段token
     */
    public String token;
    /**
     * authCode值
     */
    public String accessCode;
    /**
     * 运营商类型
     */
    public String carrier;
    /**
     * 手机号
     */
    public String phoneNumber;

    /**
     * TCS业务码
     */
    public String tcsBusiId;
    /**
     * TCS场景码
     */
    public String tcsSceneId;
    /**
     * 设备标识符
     */
    public String uuid;
}
