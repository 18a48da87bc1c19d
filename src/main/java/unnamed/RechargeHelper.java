/*
 * Static entry points that send the user to other screens: most calls pass a target activity class
 * and name/value pairs to UserInfoNavigator.start, a few build a dialog directly, and link-style
 * calls give only the url to UrlHandler. Many methods are aliases that forward to one main method
 * per destination, so a destination's extras live in one place. No state is kept; each call reads
 * its arguments, plus one preference value for the secretary chat, and opens the screen at once.
 * Some methods need an Activity or FragmentActivity rather than any Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.faceunity.ui.BeautySettingActivity;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.activity.VideoPlayer2;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.home.ui.activity.QuickSetUserInfoBySelfActivity2;
import com.mm.michat.home.ui.activity.SetUserPriceActivity;
import com.mm.michat.home.ui.activity.HonorsDetailByIdActivity;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;
import com.mm.michat.home.ui.fragment.CommonBottomGiftDialog;
import com.mm.michat.call.ui.activity.LadyMatchCallVideoConfigActivity;
import com.mm.michat.personal.ui.activity.AddTrendsActivity;
import com.mm.michat.personal.ui.activity.AnchorVerifyTruthPersonActivity;
import com.mm.michat.personal.ui.activity.AnchorVideoAuthActivity;
import com.mm.michat.personal.ui.activity.DenialListActivity;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.MyAccessActivity;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.NewSelfMemosoundActivity;
import com.mm.michat.personal.ui.activity.PayMoneyActivity;
import com.mm.michat.personal.ui.activity.PayOrderInfo2Activity;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;
import com.mm.michat.personal.ui.activity.SetCoverPhoActivity;
import com.mm.michat.personal.ui.activity.SetCoverVideoActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity;
import com.mm.michat.personal.ui.activity.SystemSettingActivity2;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;
import com.mm.michat.personal.ui.activity.TimeCountDownWebActivity;
import com.mm.michat.personal.ui.activity.TopicTrendListActivity;
import com.mm.michat.personal.ui.activity.TrendsActivity;
import com.mm.michat.personal.ui.activity.VipActivity;
import com.mm.michat.personal.ui.activity.YoungDetailActivity;
import com.mm.michat.personal.ui.activity.YoungPwdActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthResultActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthedActivity;
import com.mm.michat.personal.ui.activity.verifynew.AnchorCenterActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.NameAndCardVerifyActivity;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.mm.michat.personal.model.SettingListBean;
import com.mm.michat.personal.entity.UserConfigInfo;
import com.mm.michat.shortvideo.ui.activity.AddShortVideoActivity;
import com.mm.michat.shortvideo.ui.activity.RecommendedVideoCasesActivity;
import com.mm.michat.zego.ui.FansMedalActivity;
import com.mm.michat.personal.ui.activity.MyKnapsack;
import com.mm.michat.zego.ui.MineMedalActivity;
import com.mm.michat.zego.ui.MyGradeActivity;

import java.util.List;

import static unnamed.UserInfoNavigator.start;

/**
 * Opens the pay, VIP, settings, verification, media, trend and anchor screens, the gift sheet
 * and the hint dialogs, with the extras each screen reads; links go through {@link UrlHandler}.
 */
public class RechargeHelper {

    // ---------------------------------------------------------------- pay and VIP

    /** The recharge page (coins). */
    public static void openRecharge(Context context, String scene) {
        // The three openRecharge overloads differ only in the extra: a "scene" string, an "index"
        // int, or none, and no method here sets both.
        start(context, PayMoneyActivity.class, "scene", scene);
    }

    public static void openRecharge(Context context) {
        start(context, PayMoneyActivity.class);
    }

    public static void openRecharge(Context context, int index) {
        start(context, PayMoneyActivity.class, "index", index);
    }

    /**
     * The no-extra recharge entry that the aliases below all end in, the same screen as
     * openRecharge(Context).
     */
    public static void startRecharge(Context context) {
        start(context, PayMoneyActivity.class);
    }

    public static void showRecharge(Context context) {
        startRecharge(context);
    }

    public static void openRechargePage(Context context) {
        startRecharge(context);
    }

    public static void openPayment(Context context) {
        startRecharge(context);
    }

    /** The order page of a recharge product. */
    public static void pay(String moneyDesc, Parcelable product, Context context) {
        // The extra names come from PayOrderInfoActivity's own constants, so renaming a key there
        // keeps this call in step.
        start(context, PayOrderInfoActivity.class, PayOrderInfoActivity.PRODUCT_INFO_EXTRA, product,
                PayOrderInfoActivity.MONEY_DESC_EXTRA, moneyDesc);
    }

    /** The order page of a points product. */
    public static void payWithJifen(String moneyDesc, Parcelable product, Context context) {
        // The points order page has its own EXTRA_ constants; they are not interchangeable with
        // those of the recharge order page.
        start(context, PayOrderInfo2Activity.class, PayOrderInfo2Activity.EXTRA_PRODUCT_INFO, product,
                PayOrderInfo2Activity.EXTRA_MONEY_DESC, moneyDesc);
    }

    /** Follows the pay link of a verification hint. */
    public static void payOrder(Context context, String title, String url, String buttonText, String tag, int index, String type) {
        // Only url and context are used; title, buttonText, tag, index and type are ignored, so
        // the url alone decides where the user goes.
        UrlHandler.handleUrl(url, context);
    }

    public static void openVip(Context context) {
        start(context, VipActivity.class);
    }

    public static void openBuyVip(Context context) {
        openVip(context);
    }

    public static void openVipPage(Context context) {
        openVip(context);
    }

    public static void showMemberPrivilege(Context context) {
        openVip(context);
    }

    /**
     * Leads to the recharge page, not the VIP page.
     */
    public static void showProductDetail(Context context) {
        startRecharge(context);
    }

    // ---------------------------------------------------------------- gifts

    /** The gift sheet for a gift to the user, here for the video (gift mode = the scene type). */
    public static void showGiftDialog(Context context, String userid, String otherId, String giftMode, int fromIndex) {
        // The sheet is a support-library dialog fragment and needs a FragmentActivity's fragment
        // manager; with any other Context the call silently does nothing.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        // The sheet gets its data only through this Bundle, set before show() as fragment
        // arguments must be.
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putString("otherid", otherId);
        args.putString("gift_mode", giftMode);
        args.putInt("fromindex", fromIndex);
        CommonBottomGiftDialog dialog = new CommonBottomGiftDialog();
        dialog.setArguments(args);
        // Every call makes a new sheet; the tag lets the fragment manager find it later by
        // findFragmentByTag.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "CommonBottomGiftDialog");
    }

    public static void showPayDialog(Context context, String userid, String otherId, String giftMode, int fromIndex) {
        showGiftDialog(context, userid, otherId, giftMode, fromIndex);
    }

    public static void sendGift(Context context, String userid, String otherId, String giftMode, int fromIndex) {
        showGiftDialog(context, userid, otherId, giftMode, fromIndex);
    }

    // ---------------------------------------------------------------- media

    public static void playVideo(Context context, String url, String cover) {
        // Extras "url" and "cover"; openVideo forwards here unchanged.
        start(context, VideoPlayer2.class, "url", url, "cover", cover);
    }

    public static void openVideo(Context context, String url, String cover) {
        playVideo(context, url, cover);
    }

    /** A user's photos (PhotoModel list) from the given one. */
    public static void open(Context context, String userid, List<?> photos, int position, boolean isSelf) {
        // Same extras as showPhotoViewer without the on-screen rectangle; position is the index of
        // the photo shown first.
        start(context, PhotoPreViewActivity2.class, "userid", userid, PhotoPreViewActivity2.EXTRA_PHOTO_INFO, photos,
                PhotoPreViewActivity2.EXTRA_CURRENT_ITEM, position, PhotoPreViewActivity2.EXTRA_IS_SELF, isSelf);
    }

    public static void openPhotoViewer(Context context, String userid, List<?> photos, int position, boolean isSelf) {
        open(context, userid, photos, position, isSelf);
    }

    /** The photos, opened from the thumbnail's place on screen (x, y, width, height). */
    public static void showPhotoViewer(Context context, String userid, List<?> photos, int position, boolean isSelf,
                                       int left, int top, int width, int height, int from) {
        // The rectangle goes as upper-case keys; a thumbnail at x 40, y 300 of 200 by 200 px
        // passes LEFT 40, TOP 300, WIDTH 200, HEIGHT 200.
        start(context, PhotoPreViewActivity2.class, "userid", userid, PhotoPreViewActivity2.EXTRA_PHOTO_INFO, photos,
                PhotoPreViewActivity2.EXTRA_CURRENT_ITEM, position, PhotoPreViewActivity2.EXTRA_IS_SELF, isSelf,
                "LEFT", left, "TOP", top, "WIDTH", width, "HEIGHT", height, "FROM", from);
    }

    /** Pictures (urls, or a trend's pictures) from the given one. */
    public static void openImages(Context context, List<?> pictures, int position) {
        // This viewer takes plain "pictures" and "position" keys; showPhotos adds "isself",
        // previewPictures adds "isself" and "userid", and showImage passes one "url" and "label"
        // instead of a list.
        start(context, TrendsPhoPreViewActivity.class, "pictures", pictures, "position", position);
    }

    public static void previewPhotos(Context context, List<?> pictures, int position) {
        openImages(context, pictures, position);
    }

    public static void showImagePreview(Context context, List<?> pictures, int position) {
        openImages(context, pictures, position);
    }

    public static void showPhotos(Context context, List<?> pictures, int position, boolean isSelf) {
        start(context, TrendsPhoPreViewActivity.class, "pictures", pictures, "position", position, "isself", isSelf);
    }

    public static void previewPictures(Context context, List<?> pictures, int position, boolean isSelf, String userid) {
        start(context, TrendsPhoPreViewActivity.class, "pictures", pictures, "position", position, "isself", isSelf, "userid", userid);
    }

    public static void showImage(Context context, String url, String label) {
        start(context, TrendsPhoPreViewActivity.class, "url", url, "label", label);
    }

    public static void openPhotos(Context context) {
        start(context, MyPhotoActivity.class);
    }

    public static void openPhotoManager(Context context) {
        openPhotos(context);
    }

    // ---------------------------------------------------------------- trends and topics

    public static void openTrends(String userid, Context context) {
        // The user id comes before the context here, the reverse of most methods in this class.
        start(context, TrendsActivity.class, "userid", userid);
    }

    public static void openUserTrends(String userid, Context context) {
        openTrends(userid, context);
    }

    public static void openTopic(Context context, String topicId, String topicName) {
        start(context, TopicTrendListActivity.class, "topic_id", topicId, "topic_name", topicName);
    }

    public static void openTheme(Context context, String topicId, String topicName, String topicDesc, String topicImg) {
        // Same screen as openTopic, with the description and image extras added.
        start(context, TopicTrendListActivity.class, "topic_id", topicId, "topic_name", topicName,
                "topic_desc", topicDesc, "topic_img", topicImg);
    }

    public static void openAddTrend(Activity activity, int requestCode) {
        // Unlike the rest this uses startActivityForResult, so the Activity's onActivityResult
        // receives the result under requestCode; a plain Context will not do.
        activity.startActivityForResult(new android.content.Intent(activity, AddTrendsActivity.class), requestCode);
    }

    public static void openAddShortVideo(Context context, String scene) {
        start(context, AddShortVideoActivity.class, "scene", scene);
    }

    public static void openVideoExample(Context context) {
        start(context, RecommendedVideoCasesActivity.class);
    }

    // ---------------------------------------------------------------- links and hints

    /** A menu link: in-app routes and web pages both go through {@link UrlHandler}. */
    public static void openLink(Context context, Object urlType, String url, String name, String rightName, String rightUrl) {
        // urlType, name, rightName and rightUrl are ignored; the other link overloads below
        // likewise pass only the url on.
        UrlHandler.handleUrl(url, context);
    }

    public static void openLink(String title, String type, String url, Context context, String rightUrl) {
        UrlHandler.handleUrl(url, context);
    }

    public static void openPage(Context context, String url, String temp, String title, String rightName, String rightUrl) {
        UrlHandler.handleUrl(url, context);
    }

    /** A settings row's protocol page: read for countTime seconds, then its confirm text agrees and opens the tag's link. */
    public static void showDialog(Context context, String title, String url, String buttonText, String tag, int countTime, String showIntro) {
        // countTime is passed as an int; title, url, btnText, tag and showIntro go as strings
        // under the names shown.
        start(context, TimeCountDownWebActivity.class, "title", title, "url", url, "btnText", buttonText, "tag", tag,
                "countTime", countTime, "showIntro", showIntro);
    }

    public static void openWebPage(Context context, Object urlType, String url, String name, String rightName, String rightUrl) {
        UrlHandler.handleUrl(url, context);
    }

    public static void showWebPage(Object parent, String title, String url, Context context, String tag) {
        UrlHandler.handleUrl(url, context);
    }

    public static void showRules(Object parent, String title, String url, Context context, String tag) {
        UrlHandler.handleUrl(url, context);
    }

    public static void showCommonHint(Context context, CommonHintBean hint) {
        // The hint opens as its own activity, with the whole bean under the key "CommonHintBean";
        // the aliases below add nothing.
        start(context, CommonHintDialog.class, "CommonHintBean", hint);
    }

    public static void showHintDialog(Context context, CommonHintBean hint) {
        showCommonHint(context, hint);
    }

    public static void showDialog(Context context, CommonHintBean hint) {
        showCommonHint(context, hint);
    }

    public static void showApplyHostHint(Context context, CommonHintBean hint) {
        showCommonHint(context, hint);
    }

    /** The two-button dialog with a picture, whose confirm runs the listener. */
    public static void showConfirmDialog(Context context, BeanTwoButtonWithImgDialog bean, TwoButtonImageDialog.OnConfirmListener listener) {
        TwoButtonImageDialog dialog = new TwoButtonImageDialog(context);
        // Data is bound before show() so the dialog is filled when it appears; a null listener
        // leaves the dialog's own confirm handling in place.
        dialog.bindDialogData(bean);
        if (listener != null) {
            dialog.setConfirmListener(listener);
        }
        dialog.show();
    }

    public static void showTwoButtonDialog(Context context, BeanTwoButtonWithImgDialog bean, TwoButtonImageDialog.OnConfirmListener listener) {
        showConfirmDialog(context, bean, listener);
    }

    public static void showVerifyDialog(Context context, BeanTwoButtonWithImgDialog bean, TwoButtonImageDialog.OnConfirmListener listener) {
        showConfirmDialog(context, bean, listener);
    }

    /** The chat with the app's secretary (the system user of the settings). */
    public static void openSecretary(Context context) {
        String systemUser = new PreferenceStore(PreferenceStore.defaultMessageKey).getString("systemuser", "");
        if (!StringUtils.isEmpty(systemUser)) {
            UrlHandler.handleUrl("in://sendmsg?userid=" + systemUser, context);
        }
    }

    public static void goBack(Context context) {
        openSecretary(context);
    }

    // ---------------------------------------------------------------- settings

    public static void openSettings(Context context) {
        start(context, SystemSettingActivity2.class);
    }

    public static void openSettingsPage(Context context) {
        openSettings(context);
    }

    /** A settings group's own page, with its items. */
    public static void openPage(Context context, UserConfigInfo.NewListparamBean group) {
        // The group must be non-null, since its name is read for the title; the whole group goes
        // under "lists".
        start(context, SystemSettingItemActivity.class, "lists", group, "title", group.name);
    }

    /** The settings group that holds the "show only the medals between us" switch, to turn it off. */
    public static void applyGiftHidden(Context context, UserConfigInfo.NewListparamBean group) {
        // Only opens the group's page; nothing here changes the switch itself.
        openPage(context, group);
    }

    /** A settings item: an approved identity opens its page with the item; other page routes go through {@link UrlHandler}. */
    public static void handleBean(Context context, SettingListBean.SettingMenuBean menu) {
        // Only an exact match of this route opens the approved page, with the whole menu item as
        // "listBean"; a null jump_page fails the equals test without throwing and goes on to
        // UrlHandler, while menu itself must be non-null.
        if ("in://live_authed".equals(menu.jump_page)) {
            start(context, AnchorAuthedActivity.class, "listBean", menu);
            return;
        }
        UrlHandler.handleUrl(menu.jump_page, context);
    }

    public static void openDenial(Context context) {
        start(context, DenialListActivity.class);
    }

    public static void openVisitorRecord(Context context) {
        start(context, MyAccessActivity.class);
    }

    public static void openFeedback(Context context) {
        start(context, FeedbackActivity.class);
    }

    public static void openPriceSetting(Context context, String type) {
        // The type string selects which price is set; openSetPrice forwards here unchanged.
        start(context, SetUserPriceActivity.class, "type", type);
    }

    public static void openSetPrice(Context context, String type) {
        openPriceSetting(context, type);
    }

    public static void openAdolescentModel(Context context) {
        start(context, YoungDetailActivity.class);
    }

    /** Turning the young mode off asks for its password. */
    public static void closeYoungMode(Context context) {
        // Passes "type" = "close" to the password screen.
        start(context, YoungPwdActivity.class, "type", "close");
    }

    // ---------------------------------------------------------------- own data

    public static void openQuickSetup(Context context, boolean needReturn) {
        // Both own-data screens take the "needreturn" flag as a boolean.
        start(context, QuickSetUserInfoBySelfActivity2.class, "needreturn", needReturn);
    }

    public static void openMyInfo(Context context, boolean needReturn) {
        start(context, SetUserInfoActivity.class, "needreturn", needReturn);
    }

    public static void openLikeLabel(Context context, String labels) {
        // The labels go as one string under "labeltext", the same key for the liked and the own
        // labels.
        start(context, SetUserLikeLabelActivity.class, "labeltext", labels);
    }

    public static void openMyselfLabel(Context context, String labels) {
        start(context, SetUserLabelActivity.class, "labeltext", labels);
    }

    public static void openSelfCoverPhoto(Context context) {
        start(context, SetCoverPhoActivity.class);
    }

    public static void openSelfCoverVideo(Context context) {
        start(context, SetCoverVideoActivity.class);
    }

    public static void openSelfMemoSound(Context context) {
        start(context, NewSelfMemosoundActivity.class);
    }

    // ---------------------------------------------------------------- verification and anchor

    public static void openRealNameAuth(Context context, String type) {
        // With a "type" extra; openVerifyCardName opens the same screen with none.
        start(context, NameAndCardVerifyActivity.class, "type", type);
    }

    public static void openVerifyCardName(Context context) {
        start(context, NameAndCardVerifyActivity.class);
    }

    public static void openNewRealNameAuth(Context context) {
        // openNewRealNameAuth and openAuthManage open the same screen with no extra; openPrivilege
        // adds an "index" int.
        start(context, AnchorCenterActivity.class);
    }

    public static void openAuthManage(Context context) {
        start(context, AnchorCenterActivity.class);
    }

    public static void openApplyStartLive(Context context) {
        LiveNavigator.openLiveStart(context);
    }

    public static void openPrivilege(Context context, int index) {
        start(context, AnchorCenterActivity.class, "index", index);
    }

    public static void openTruthPersonAuth(Context context) {
        start(context, AnchorVerifyTruthPersonActivity.class);
    }

    /** The face verification, of the person themself ({@code truthMan}) or of the head photo. */
    public static void startAuthFlow(Context context, boolean truthMan) {
        // Passes the flag as "truthMan".
        start(context, FaceVerifyActivity.class, "truthMan", truthMan);
    }

    /** The verification switch: on opens the face verification, off the verification result. */
    public static void setFunctionEnabled(Context context, boolean faceVerify) {
        // true leads to the face verification with truthMan set; false opens the result page with
        // no "listBean", unlike openLiveVerifyResult.
        if (faceVerify) {
            startAuthFlow(context, true);
        } else {
            start(context, AnchorAuthResultActivity.class);
        }
    }

    public static void openLiveVerifyResult(Context context, SettingListBean.SettingMenuBean menu) {
        start(context, AnchorAuthResultActivity.class, "listBean", menu);
    }

    public static void openAnchorVideoAuthInfo(Context context) {
        start(context, AnchorVideoAuthActivity.class);
    }

    public static void openAnchorSetting(Context context) {
        start(context, LadyMatchCallVideoConfigActivity.class);
    }

    public static void openBeautySetting(Context context) {
        start(context, BeautySettingActivity.class);
    }

    // ---------------------------------------------------------------- live: grades and medals

    public static void openMyGrade(Context context) {
        start(context, MyGradeActivity.class);
    }

    public static void openFansMedal(Context context) {
        start(context, FansMedalActivity.class);
    }

    public static void showMedalInfo(Context context) {
        start(context, MineMedalActivity.class);
    }

    public static void openKnapsack(Context context) {
        start(context, MyKnapsack.class);
    }

    public static void openMedalDetail(Context context, String userid, String medalId) {
        // The medal id goes under "honorid".
        start(context, HonorsDetailByIdActivity.class, "userid", userid, "honorid", medalId);
    }
}
