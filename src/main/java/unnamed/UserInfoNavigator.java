/*
 * Almost every opener passes its extras as alternating key and value arguments to start, which
 * puts each one through putExtra by its runtime type and starts the activity; null values are
 * skipped, so the target sees them as absent. Many public methods are plain aliases of another. A
 * few bypass start: the report sheet needs a FragmentActivity, the follow prompt uses the activity
 * in front, enqueueMounts starts a service, and clearPending only clears shared call state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.mitera.lvzhou.activity.LvzhouQuickSetUserInfoBySelfActivity2;
import com.mitera.lvzhou.activity.MyselfUserInfoActivityforLvzhou;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.chat.bean.InterceptCallBean;
import com.mm.michat.common.KeepLiveService.LiveMountsService;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.activity.CommonSystemDialog;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.entity.ShowHonorLightBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.FastActivity;
import com.mm.michat.home.ui.activity.GiftShopActivity;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;
import com.mm.michat.home.ui.activity.MyselfUserInfoActivity;
import com.mm.michat.home.ui.activity.NewTrendVideoDetailActivity;
import com.mm.michat.home.ui.activity.OtherUserEvaluateActivity;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;
import com.mm.michat.home.ui.activity.OtherUserInfoActivity;
import com.mm.michat.home.ui.activity.OtherUserPhotoActivity;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.home.ui.activity.TrendDetailActivity;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.ui.activity.ChooseSexActivity;
import com.mm.michat.login.ui.activity.LoginActivity;
import com.mm.michat.login.ui.activity.RegisterUserActivity4;
import com.mm.michat.personal.ui.activity.AboutActivity;
import com.mm.michat.personal.ui.activity.BindPhoneStatusActivity;
import com.mm.michat.personal.ui.activity.CleanAppCacheActivity;
import com.mm.michat.personal.ui.activity.FindAccountActivity;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;
import com.mm.michat.personal.ui.activity.MyMedalListActivity;
import com.mm.michat.personal.ui.activity.PhoneFindAccountActivity;
import com.mm.michat.personal.ui.activity.PhoneVerifyAccountActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;
import com.mm.michat.personal.ui.activity.VerifyAccountActivity;
import com.mm.michat.shortvideo.ui.activity.MyShortVideoActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoListActivity;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the user, trend, video, gift, account and login screens with the extras each screen
 * reads. A screen opened from a context that is not an activity starts in a new task.
 */
public class UserInfoNavigator {

    /** Starts the screen with the given key/value extras. */
    static void start(Context context, Class<?> screen, Object... extras) {
        Intent intent = new Intent(context, screen);
        // Arguments pair up as key then value: userid, 42, position, 3 gives two extras, and a
        // last key with no value is ignored. Each key must be a String, or the cast throws
        // ClassCastException.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            putExtra(intent, (String) extras[i], extras[i + 1]);
        }
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform may refuse the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    static void putExtra(Intent intent, String key, Object value) {
        // A null value adds no extra, so the target reads its default for that key.
        if (value == null) {
            return;
        }
        // Types are tried in this order and the first match wins: a Parcelable that is also
        // Serializable goes as a Parcelable, and a list takes the list branch before the
        // Serializable one.
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            // A list is typed by its first element: strings go as a string list, an empty list as
            // a parcelable list, and anything else as a copied ArrayList sent as Serializable.
            if (!list.isEmpty() && list.get(0) instanceof String) {
                intent.putStringArrayListExtra(key, new ArrayList<>((List<String>) list));
            } else if (list.isEmpty() || list.get(0) instanceof Parcelable) {
                intent.putParcelableArrayListExtra(key, new ArrayList<>((List<Parcelable>) list));
            } else {
                intent.putExtra(key, new ArrayList<>(list));
            }
        } else if (value instanceof Serializable) {
            // A value that matches no branch is dropped without notice.
            intent.putExtra(key, (Serializable) value);
        }
    }

    // ---------------------------------------------------------------- users

    /** A user's page; one's own id opens the own-profile page. */
    public static void openUserInfo(Context context, String userid) {
        // An empty id opens nothing.
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        start(context, profilePage(userid), "userid", userid);
    }

    /** The own-profile page for one's own id (as ActivityNavigator tells it apart for lvzhou), else a user's page. */
    static Class<?> profilePage(String userid) {
        // Compared with the signed-in user's id; any other id, including one that differs only in
        // letter case, gives OtherUserInfoActivity.
        return UserSession2.getUserid().equals(userid) ? MyselfUserInfoActivity.class : OtherUserInfoActivity.class;
    }

    /** Shows a common system message (its JSON: head photo, nickname, text, buttons). */
    public static void openUserInfo(String messageJson) {
        if (StringUtils.isEmpty(messageJson)) {
            return;
        }
        // Started from the application instance, so start adds FLAG_ACTIVITY_NEW_TASK.
        start(MiChatApplication.getInstance(), CommonSystemDialog.class, CommonSystemDialog.messageExtraKey, messageJson);
    }

    /**
     * The sender's head photo of a system message has been loaded (it is now in the image cache, so
     * the dialog draws it at once): shows the message.
     */
    public static void setAvatarBitmap(String messageJson, Bitmap avatar) {
        // Shows the message through openUserInfo(String), so an empty JSON shows nothing.
        openUserInfo(messageJson);
    }

    public static void open(Context context, String userid) {
        // Alias of openUserInfo(Context, String), with the same empty-id check.
        openUserInfo(context, userid);
    }

    public static void openMainPage(Context context, String userid) {
        // Another alias; the page chosen still depends on profilePage.
        openUserInfo(context, userid);
    }

    public static void openProfile(Context context, String userid) {
        // Same path as open(Context, String), with the same empty-id check.
        openUserInfo(context, userid);
    }

    /** A user's page from a list item that already holds the user's data. */
    public static void openUserInfo(String useScene, Context context, OtherUserInfoReqParam userInfo) {
        // The whole request object goes under otheruserinfo, with userid also sent on its own; a
        // null useScene is left out.
        start(context, profilePage(userInfo.userid), "otheruserinfo", userInfo, "useScene", useScene, "userid", userInfo.userid);
    }

    public static void navigate(String useScene, Context context, OtherUserInfoReqParam userInfo) {
        // Alias of the three-argument openUserInfo.
        openUserInfo(useScene, context, userInfo);
    }

    /** The own profile page, to edit it. */
    public static void openUserProfile(Context context, String userid, String headpho) {
        // If either argument is null, it is simply left out of the extras.
        start(context, SetUserInfoActivity.class, "userid", userid, "headpho", headpho);
    }

    public static void openPhotos(Context context, String userid) {
        start(context, OtherUserPhotoActivity.class, "userid", userid);
    }

    public static void openHonors(Context context, String userid, List<?> honors) {
        // An empty honors list is still sent, as an empty parcelable list.
        start(context, OtherUserHonorsActivity.class, "userid", userid, "honorslist", honors);
    }

    public static void showHonorDetail(Context context, int position, String userid, List<?> honors) {
        // The position is boxed to Integer and so takes the Integer branch of putExtra.
        start(context, HonorsDetailActivity.class, "position", position, "userid", userid, "honorslist", honors);
    }

    public static void openUserMedals(Context context, String userid, String medalId) {
        // An empty medalId is still sent, since only null is skipped.
        start(context, MyMedalListActivity.class, "userid", userid, "medalid", medalId);
    }

    public static void openGifts(Context context, String userid, String nickname, String isExclusiveGift) {
        // All three values are strings; any null one is left out.
        start(context, OtherUserGiftsActivity.class, "userid", userid, "nickname", nickname, "isexclusivegift", isExclusiveGift);
    }

    public static void openAssess(Context context, String userid) {
        start(context, OtherUserEvaluateActivity.class, "userid", userid);
    }

    /** The report sheet for a user (type "0"; photos are "1", trends "2"). */
    public static void openAccusation(Context context, String userid) {
        // Any other context, including the application, shows nothing.
        if (context instanceof FragmentActivity) {
            // The user id fills both the first and the third constructor argument.
            new AccusationDialog(userid, "0", userid).show(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    public static void openReport(Context context, String userid) {
        openAccusation(context, userid);
    }

    public static void reportUser(Context context, String userid) {
        openAccusation(context, userid);
    }

    // ---------------------------------------------------------------- lvzhou pages

    /** The lvzhou profile page of a user. */
    public static void openChat(Context context, String userid) {
        // Opens MyselfUserInfoActivityforLvzhou with the user id; no chat screen starts here.
        start(context, MyselfUserInfoActivityforLvzhou.class, "userid", userid);
    }

    public static void openPhotoList(Context context, String userid) {
        // Same screen and key as openPhotos.
        start(context, OtherUserPhotoActivity.class, "userid", userid);
    }

    /** The lvzhou page that completes a new account's data. */
    public static void showNewUserInfo(Context context, NewUserInfo userInfo) {
        // The new-account data travels under newuserinfo, typed by putExtra.
        start(context, LvzhouQuickSetUserInfoBySelfActivity2.class, "newuserinfo", userInfo);
    }

    // ---------------------------------------------------------------- trends and videos

    /** The video player over a list of videos, starting at the position. */
    public static void open(Context context, int position, List<?> videos) {
        // The list goes under ShortVideoModelList, typed by its first element.
        start(context, ShortVideoPlayerActivity.class, "position", position, "ShortVideoModelList", videos);
    }

    public static void openVideoDetail(Context context, int position, List<?> videos) {
        // Alias of open(Context, int, List).
        open(context, position, videos);
    }

    public static void openShortVideos(Context context, String userid) {
        start(context, ShortVideoListActivity.class, "userid", userid);
    }

    public static void openShortVideoList(Context context) {
        // Always sends the scene shortvideo and no user id.
        start(context, MyShortVideoActivity.class, "scene", "shortvideo");
    }

    public static void navigate(Context context, String trendId, int position, String goToLive) {
        // A null goToLive is left out, so the detail screen sees no go_to_live.
        start(context, TrendDetailActivity.class, "trend_id", trendId, "position", position, "go_to_live", goToLive);
    }

    public static void openTrendDetail(Context context, String trendId, int position, String goToLive) {
        // Alias of navigate(Context, String, int, String).
        navigate(context, trendId, position, goToLive);
    }

    public static void openTrendDetail(Context context, Object trend, String trendId, int position) {
        // Sends only trend_id and position to TrendDetailActivity, without go_to_live.
        start(context, TrendDetailActivity.class, "trend_id", trendId, "position", position);
    }

    public static void openTrendVideo(Context context, Parcelable trend, String trendId, int position) {
        // The trend object travels as a Parcelable under TrendsModel, next to its id and position.
        start(context, NewTrendVideoDetailActivity.class, "TrendsModel", trend, "trend_id", trendId, "position", position);
    }

    // ---------------------------------------------------------------- gifts, pay, live

    /** The gift store, for a gift to the user. */
    public static void openStore(Context context, String page, String type, String userid, String a, String b, String c) {
        // Only page, type and userid reach GiftShopActivity as extras.
        start(context, GiftShopActivity.class, "page", page, "type", type, "userid", userid);
    }

    public static void openStorePage(Context context, String page, String type, String userid, String a, String b, String c) {
        // Alias of openStore.
        openStore(context, page, type, userid, a, b, c);
    }

    public static void openSendGift(Context context, String page, String type, String userid, String a, String b, String c) {
        // Alias of openStore; it opens the same store page.
        openStore(context, page, type, userid, a, b, c);
    }

    public static void openFastPay(Context context, List<?> products, String title, String subtitle, int more,
                                   String titleImage, String ad, String payTitle, String payType) {
        // more is boxed to Integer, products is typed by its first element, and null strings are
        // left out.
        start(context, FastActivity.class, "fastlist", products, "title", title, "subtitle", subtitle, "more", more,
                "titleimg", titleImage, "ad", ad, "ptitle", payTitle, "paytype", payType);
    }

    public static void openRanking(Context context, String dataType, String timeType) {
        start(context, RankActivity.class, "datatype", dataType, "timetype", timeType);
    }

    /** Downloads the mount animations of the urls. */
    public static void enqueueMounts(Context context, ArrayList<String> mountUrls) {
        // Not routed through start: a service start needs no task flag, and the list is put
        // directly as a string list.
        Intent intent = new Intent(context, LiveMountsService.class);
        intent.putStringArrayListExtra("mounts_list", mountUrls);
        context.startService(intent);
    }

    /** The page that offers a greeting to the recommended users (from the "say hi" menu). */
    public static void openUserInfo(Context context, RandSendUserBean users, String scene) {
        // Same screen as setRandomUsers, plus the scene extra.
        start(context, RandSendUserActivity.class, "random_send_users_data", users, "scene", scene);
    }

    /** The page that offers a greeting to several recommended users at once. */
    public static void setRandomUsers(Context context, RandSendUserBean users) {
        // Same screen and key as the three-argument openUserInfo, without a scene.
        start(context, RandSendUserActivity.class, "random_send_users_data", users);
    }

    /**
     * After a long call with a user not yet followed: asks, on the screen in front, whether to
     * follow that user, and follows on confirm.
     */
    public static void showFollowPrompt(final String userid) {
        // Takes the last activity that ActivityTaskManager tracks, because the dialog needs an
        // activity window.
        final Activity activity = ActivityTaskManager.getInstance().getLastActivity();
        // No activity, a finishing one or an empty id shows nothing.
        if (activity == null || activity.isFinishing() || StringUtils.isEmpty(userid)) {
            return;
        }
        // ConfirmDialog2 is built on that activity, and the cancel button gets no listener.
        ConfirmDialog2 dialog = new ConfirmDialog2(activity).build();
        dialog.setMessage("聊得这么开心，关注一下TA吧");
        dialog.setNegativeButton("取消", null);
        dialog.setPositiveButton("关注", new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Follows with the scene call; the result only shows a toast through
                // ToastUtil.postShortToast.
                new RandomUserRequest().follow("call", userid, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String content) {
                        ToastUtil.postShortToast("关注成功");
                    }

                    @Override
                    public void onFail(int errno, String errmsg) {
                        // On failure, errmsg is shown as the toast text.
                        ToastUtil.postShortToast(errmsg);
                    }
                });
            }
        });
        dialog.show();
    }

    public static void fetchOtherUserInfo(String userid) {
        // Only shows the follow prompt; nothing is fetched here.
        showFollowPrompt(userid);
    }

    // ---------------------------------------------------------------- hints

    public static void showCommonHint(Context context, CommonHintBean hint) {
        // The hint object goes under CommonHintBean, typed by putExtra.
        start(context, CommonHintDialog.class, "CommonHintBean", hint);
    }

    public static void showHintDialog(Context context, CommonHintBean hint) {
        // Alias of showCommonHint.
        showCommonHint(context, hint);
    }

    public static void showDialog(Context context, CommonHintBean hint) {
        // Overload for CommonHintBean; the ShowHonorLightBean overload below opens a different
        // screen.
        showCommonHint(context, hint);
    }

    /** A medal of this user has been lit (IM message 822, whose desc names no medal): shows the user's medals. */
    public static void showDialog(Context context, ShowHonorLightBean honorLight) {
        // Opens MyMedalListActivity for the signed-in user with an empty medalid.
        openUserMedals(context, UserSession2.getUserid(), "");
    }

    /**
     * A call was missed: the incoming calls held back for later (CallInterceptManager) are over,
     * so their notifications go and none of them is brought back.
     */
    public static void clearPending() {
        // A shared static list, so every reader of CallInterceptManager.interceptedCalls sees the
        // change.
        List<InterceptCallBean> calls = CallInterceptManager.interceptedCalls;
        // Null or empty means nothing to cancel.
        if (calls == null || calls.isEmpty()) {
            return;
        }
        // Iterates a copy, so a change to the shared list during the loop cannot break the
        // iteration.
        for (InterceptCallBean call : new ArrayList<InterceptCallBean>(calls)) {
            CallNotifier.cancelIncomingNotification(call.getCallId());
        }
        // Cleared only after all notifications are cancelled, so every call id was read first.
        calls.clear();
    }

    // ---------------------------------------------------------------- home, login, account

    /** The home screen at the given tab ("first", "live", "message", "me", "trends" …). */
    public static void openTab(Context context, String location) {
        // The tab name travels under location; a null one is left out.
        start(context, HomeActivity.class, "location", location);
    }

    public static void openHomePage(Context context, String location) {
        // Alias of openTab.
        openTab(context, location);
    }

    public static void openHome(Context context, String location) {
        openTab(context, location);
    }

    public static void openChooseSex(Context context, String registerType) {
        // registerType is sent as given and left out when null.
        start(context, ChooseSexActivity.class, "registerType", registerType);
    }

    /** The page where a new account completes its data. */
    public static void navigateToCompleteInfo(Context context, NewUserInfo userInfo) {
        // Same newuserinfo key as showNewUserInfo, but it opens QuickSetUserInfoBySelfActivity.
        start(context, QuickSetUserInfoBySelfActivity.class, "newuserinfo", userInfo);
    }

    public static void openNewUser(Context context, NewUserInfo userInfo) {
        // Alias of navigateToCompleteInfo.
        navigateToCompleteInfo(context, userInfo);
    }

    public static void openLoginWithTip(Context context, String tip) {
        // A null tip opens the login screen with no tip extra.
        start(context, LoginActivity.class, "tip", tip);
    }

    /** The phone code / password login page (the one-key login's fallback); mode is its title. */
    public static void openLoginPage(Context context, String mode, String phone) {
        // mode travels under titlecontent, not under mode.
        start(context, RegisterUserActivity4.class, "titlecontent", mode, "phone", phone);
    }

    public static void openNewPhone(Context context, String mode) {
        // Opens LoginActivity with only the mode extra.
        start(context, LoginActivity.class, "mode", mode);
    }

    /**
     * With a number bound (in://bindmobile passes it): that number's page. Without one (the one-key bind's fallback,
     * mode its title): the phone code page that binds one.
     */
    public static void openBindPhone(Context context, String mode) {
        // The bound number decides the screen: a non-empty one opens BindPhoneStatusActivity with
        // mode, and an empty one opens RegisterUserActivity4 with mode as titlecontent.
        if (!StringUtils.isEmpty(UserSession2.getBindPhone())) {
            start(context, BindPhoneStatusActivity.class, "mode", mode);
        } else {
            start(context, RegisterUserActivity4.class, "titlecontent", mode);
        }
    }

    public static void openRecoverPhone(Context context) {
        // Same screen as openFindAccountByPhone.
        start(context, PhoneFindAccountActivity.class);
    }

    public static void openForgetPassword(Context context, String phone) {
        // The phone goes under phone and is left out when null.
        start(context, ForgetUserLoginActivity.class, "phone", phone);
    }

    public static void openVerifyAccount(Context context) {
        // No extras: each of these account openers starts its screen bare.
        start(context, VerifyAccountActivity.class);
    }

    public static void openVerifyAccountByPhone(Context context) {
        start(context, PhoneVerifyAccountActivity.class);
    }

    public static void openFindAccount(Context context) {
        start(context, FindAccountActivity.class);
    }

    public static void openFindAccountByPhone(Context context) {
        start(context, PhoneFindAccountActivity.class);
    }

    public static void openAccountSecurity(Context context) {
        start(context, SystemSettingAccountActivity.class);
    }

    public static void openCleanSpace(Context context) {
        start(context, CleanAppCacheActivity.class);
    }

    public static void openAbout(Context context) {
        start(context, AboutActivity.class);
    }
}
