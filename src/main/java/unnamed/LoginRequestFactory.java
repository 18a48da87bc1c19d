/*
 * Both registration requests fill a PersonalInfo and send it through a new AccountApi. answer
 * adapts that call's DataCallback to the caller's ResultCallback: success passes on the returned
 * PersonalInfo, and failure calls onError with an empty module name, the errno and the message.
 * login and logout only forward to TIMManager.
 */
package unnamed;

import com.mm.michat.personal.model.PersonalInfo;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

/**
 * The sign-in requests: a quick registration with a chosen sex and a fresh password, a one-key
 * sign-in with the carrier's ticket (both answer the account as a {@link PersonalInfo}), and the
 * IM sign-in and sign-out of the stored account.
 */
public class LoginRequestFactory {

    /** Registers this device as a new account of the given sex with the given password. */
    public static void requestLogin(String sex, String password, String inviteNum, final ResultCallback callback) {
        PersonalInfo info = new PersonalInfo();
        info.sex = sex;
        info.pwd = password;
        info.invite_num = inviteNum;
        new AccountApi().registerDevice(info, answer(callback));
    }

    /** Signs in (or registers) with the carrier's one-key ticket; key is the new local password. */
    public static void requestLoginByTicket(String ticket, String key, String sex, final ResultCallback<PersonalInfo> callback) {
        // Mode "2" is sent as registerUser's first argument; phone and login mode are left empty,
        // and the ticket goes in shanyanOneKeyInfo.
        new AccountApi().registerUser("2", buildOneKeyLoginParams("", "", key, sex, ticket), answer(callback));
    }

    /** The registration fields of a one-key sign-in. */
    public static PersonalInfo buildOneKeyLoginParams(String phone, String mode, String key, String sex, String oneKeyInfo) {
        PersonalInfo info = new PersonalInfo();
        info.phone = phone;
        info.userLoginMode = mode;
        info.pwd = key;
        info.sex = sex;
        info.shanyanOneKeyInfo = oneKeyInfo;
        return info;
    }

    public static void login(String userid, String usersig, TIMCallBack callBack) {
        TIMManager.getInstance().login(userid, usersig, callBack);
    }

    public static void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }

    /**
     * Suppressed because callback is a raw ResultCallback, whose onSuccess receives the
     * PersonalInfo whatever type the caller declared.
     */
    @SuppressWarnings("unchecked")
    private static DataCallback<PersonalInfo> answer(final ResultCallback callback) {
        return new DataCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                callback.onSuccess(info);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                callback.onError("", errno, errmsg);
            }
        };
    }
}
