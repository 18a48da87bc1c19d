/*
 * Offers a found account for switching. handlePhoneResult turns a server reply into account
 * fields, restoreAccount shows the confirm dialog, and switchAccount runs only on confirm, where
 * it rewrites the stored session and restarts the home screen. Order matters in switchAccount: the
 * session is saved, then reloaded into memory, and only then are the chat account bound and the
 * login event posted.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.home.ui.activity.HomeActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * Recovers an account that the server found bound to the phone, QQ or WeChat the user just
 * logged in with: asks in an AccountSwitchDialog whether to switch to it and, on confirm, stores
 * that account's session, binds the chat account and reopens the home page as that user.
 */
public class FindAccountHelper {
    private static FindAccountHelper instance;

    public static FindAccountHelper getInstance() {
        if (instance == null) {
            synchronized (FindAccountHelper.class) {
                if (instance == null) {
                    instance = new FindAccountHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The account the server returned for a one-key (or phone) recovery: "userinfo" is the
     * account's JSON, encrypted like the login's user_list unless it already is plain JSON. A
     * reply that can't be read only shows a toast.
     */
    public void handlePhoneResult(String type, String data, Context context) {
        try {
            // After trimming, a reply that starts with "{" is read as plain JSON; anything else is
            // decrypted first with the session token and key. A null data throws and ends in the
            // catch below.
            String json = data.trim().startsWith("{") ? data
                    : CryptoUtils.decrypt(data, MiChatApplication.sessionToken, CryptoKeys.aesKey);
            FindAccountInfoBean bean = new Gson().fromJson(json, FindAccountInfoBean.class);
            // Without a userid there is no account to switch to, so the user only sees the toast.
            if (bean == null || StringUtils.isEmpty(bean.getUserid())) {
                ToastUtil.postShortToast("账号解析失败,请重试");
                return;
            }
            // The reply's type is passed on so that the dialog can show how the account was found.
            restoreAccount(context, type, bean.getNickname(), bean.getHeadpho(), bean.getUserid(), bean.getUsersig(),
                    bean.getPassword(), bean.getAge(), bean.getSex(), bean.getUsername());
        } catch (Exception e) {
            // Any decryption or JSON error gives the same toast, so callers never receive an
            // exception.
            ToastUtil.postShortToast("账号解析失败,请重试");
        }
    }

    public void restoreAccount(final Context context, String nickname, String headpho, final String userid, final String usersig,
                               final String password, String age, final String sex, final String username) {
        // Uses "phone" as the type for callers that pass none.
        restoreAccount(context, "phone", nickname, headpho, userid, usersig, password, age, sex, username);
    }

    /** type: how the account was found ("phone", "qq", "wx"), shown by the dialog. */
    public void restoreAccount(final Context context, String type, String nickname, String headpho, final String userid, final String usersig,
                               final String password, String age, final String sex, final String username) {
        new AccountSwitchDialog(context, R.style.CustomDialog, type, nickname, headpho, userid, age, sex, username,
                new AccountSwitchDialog.AccountSwitchListener() {
                    @Override
                    public void onClick(Dialog dlg, boolean confirm) {
                        // The dialog closes on either answer; only confirm goes on to switch.
                        dlg.dismiss();
                        if (confirm) {
                            switchAccount(context, userid, usersig, password, sex, username);
                        }
                    }
                }).show();
    }

    void switchAccount(Context context, String userid, String usersig, String password, String sex, String usernum) {
        UserSession.saveUserid(userid);
        UserSession.saveUsersig(usersig);
        UserSession.savePassword(password);
        UserSession.saveSex(sex);
        UserSession.saveUsernum(usernum);
        UserSession.setLoginMode("1");
        // Reloads the in-memory session from the values just stored, so later readers see the new
        // account.
        UserSession.loadMemoryFromStore();
        ChatManager.getInstance().bindAccount();
        EventBus.getDefault().post(new LoginStateEvent("login"));
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK lets a context that is not an activity start the screen, and CLEAR_TASK drops
        // every screen of the old account so that back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
