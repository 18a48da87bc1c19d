package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.TintContextWrapper;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.common.activity.CommonHintDialog;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.home.entity.FastModel;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.FastPayDialogFragment;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.personal.entity.InterfaceVisitBean;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.model.SettingListBean;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.mm.michat.zego.ui.GradeExplainActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class UrlHandler {
    static QZoneShareHelper qZoneShareHelper;
    static QqShareHelper qqShareHelper;
    static WeChatShareHandler wxShareHandler;

    /**
     * Opens the page or runs the action that an app link points to.
     */
    public static Boolean handleUrl(String url, Context context) {
        String routeUrl = url;
        Context activityContext = context;
        // Nothing is parsed for an empty URL or a null context, so no route can act on a null
        // Context.
        if (StringUtils.isEmpty(url) || context == null) {
            return false;
        }
        // This outer try catches failures from any branch, such as a cast to Activity on a
        // non-activity context, a parameter without "=", or an unparsable number. It logs only the
        // message and falls through to return false.
        try {
            // Tinted views wrap the activity, so unwrap it for the activity casts below
            if (context instanceof TintContextWrapper) {
                // activityContext is what almost every branch hands to the navigators. A few
                // branches use the original context instead, for example payment setup and login
                // fallbacks.
                activityContext = ((ContextWrapper) context).getBaseContext();
            } else {
                boolean isActivity = context instanceof Activity;
            }
            // The route checks below are separate ifs, not an else-if chain. A matched route that
            // does not return lets the remaining comparisons run without effect, then the scheme
            // checks after this block, and finally reaches return false.
            if (url.startsWith("in://")) {
                String path;
                String query;
                if (url.contains("?")) {
                    path = url.substring(0, url.indexOf("?"));
                    query = url.substring(url.indexOf("?") + 1, url.length());
                } else {
                    query = "";
                    path = routeUrl;
                }
                // fastpay opens the pay sheet with more set to 1 and fastvip with 0. fastpay is
                // skipped when ClickFilter.isFastClick reports a repeated tap inside its window,
                // so a double tap opens only one sheet.
                if (path.equals("in://fastpay") && !ClickFilter.isFastClick(555)) {
                    showFastPayDialog(activityContext, query, 1);
                }
                if (path.equals("in://fastvip")) {
                    showFastPayDialog(activityContext, query, 0);
                }
                if (path.equals("in://real_name_auth")) {
                    // The query is expected to hold only "type=value". Removing the key text
                    // leaves the value, so "type=live" passes "live", and an empty query passes an
                    // empty string.
                    if (!StringUtils.isEmpty(query)) {
                        RechargeHelper.openRealNameAuth(activityContext, query.replace("type=", ""));
                    } else {
                        RechargeHelper.openRealNameAuth(activityContext, "");
                    }
                }
                if (path.equals("in://newreal_name_auth")) {
                    RechargeHelper.openNewRealNameAuth(activityContext);
                    // Returning here stops further matching and reports the link as handled.
                    return true;
                }
                if (path.equals("in://setlike_label")) {
                    RechargeHelper.openLikeLabel(activityContext, "");
                }
                if (path.equals("in://setmyself_label")) {
                    RechargeHelper.openMyselfLabel(activityContext, "");
                }
                if (path.equals("in://sendmsg")) {
                    try {
                        // The query must hold only "userid=…". replace strips every copy of the
                        // key text and nothing else, so a second parameter would stay attached to
                        // the id.
                        String userId = query.replace("userid=", "");
                        // A cached OtherUserInfoReqParam opens the chat at once. Without one, the
                        // user info is fetched first and the chat opens from the callback.
                        OtherUserInfoReqParam cachedOtherUserParam = OtherUserInfoStore.getCachedOtherUserParam(userId);
                        if (cachedOtherUserParam != null) {
                            // openChatGuarded needs an Activity. A context that is neither an
                            // Activity nor a tinted wrapper around one opens nothing and shows no
                            // message.
                            if (activityContext instanceof TintContextWrapper) {
                                ChatNavigation.openChatGuarded((Activity) ((ContextWrapper) activityContext).getBaseContext(), cachedOtherUserParam, PickerDialogFactory.imType);
                            } else if (activityContext instanceof Activity) {
                                ChatNavigation.openChatGuarded((Activity) activityContext, cachedOtherUserParam, PickerDialogFactory.imType);
                            }
                        } else {
                            OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                            otherUserInfoReqParam.userid = userId;
                            // This final copy lets the anonymous callback reach the context after
                            // handleUrl has already returned false.
                            final Context chatContext = activityContext;
                            new AccountApi().fetchOtherUserInfoWithScene(otherUserInfoReqParam, PickerDialogFactory.imChatType, new DataCallback() {
                                @Override
                                public void onSuccess(Object obj) {
                                    // The callback's result is cast to OtherUserInfoReqParam,
                                    // which is the type fetchOtherUserInfoWithScene is relied on
                                    // to deliver here.
                                    handleUserParam((OtherUserInfoReqParam) obj);
                                }

                                public void handleUserParam(OtherUserInfoReqParam userParam) {
                                    if (chatContext instanceof TintContextWrapper) {
                                        ChatNavigation.openChatGuarded((Activity) ((ContextWrapper) chatContext).getBaseContext(), userParam, PickerDialogFactory.imType);
                                    } else if (chatContext instanceof Activity) {
                                        ChatNavigation.openChatGuarded((Activity) chatContext, userParam, PickerDialogFactory.imType);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message) {
                                    // On failure the user sees a network-error toast, the message
                                    // goes to the log, and no chat opens.
                                    ToastUtil.postShortToast("网络错误，请稍后再试~");
                                    Logger.d(message);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // This inner catch keeps a failure in the chat lookup from skipping the
                        // remaining route checks.
                        Logger.e(e);
                    }
                }
                if (path.equals("in://jump_anchor")) {
                    // The anchor id travels in the goods-name slot of a "jump_other_anchor" event,
                    // for an EventBus subscriber to act on. Without the key text, "anchor=12"
                    // becomes "12".
                    String anchorId = query.replace("anchor=", "");
                    LiveRoomData liveRoomData = new LiveRoomData("jump_other_anchor");
                    liveRoomData.setGoodsName(anchorId);
                    EventBus.getDefault().post(liveRoomData);
                }
                if (path.equals("in://fast_rank")) {
                    EventBus.getDefault().post(new LiveRoomData("rush_rank"));
                }
                if (path.equals("in://user_info_dialog")) {
                    // The raw query goes to showUserInfoDialog, which decodes and parses it
                    // itself.
                    showUserInfoDialog(query);
                }
                if (path.equals("in://mytrends")) {
                    // mytrends uses the signed-in user's id from UserSession2, while usertrend
                    // below takes the id from the query.
                    RechargeHelper.openUserTrends(UserSession2.getUserid(), activityContext);
                }
                if (path.equals("in://myphotos")) {
                    RechargeHelper.openPhotos(activityContext);
                }
                if (path.equals("in://about")) {
                    UserInfoNavigator.openAbout(activityContext);
                }
                // String.equals is case-sensitive, so both spellings are listed and lead to the
                // same feedback screen.
                if (path.equals("in://Feedback")) {
                    RechargeHelper.openFeedback(activityContext);
                }
                if (path.equals("in://feedback")) {
                    RechargeHelper.openFeedback(activityContext);
                }
                if (path.equals("in://accusationuser")) {
                    UserInfoNavigator.openAccusation(activityContext, query.replace("userid=", ""));
                }
                if (path.equals("in://visitorrecord")) {
                    RechargeHelper.openVisitorRecord(activityContext);
                }
                if (path.equals("in://trendlist")) {
                    UserInfoNavigator.openTab(activityContext, "trends");
                }
                if (path.equals("in://ranklist")) {
                    UserInfoNavigator.openTab(activityContext, "rank");
                }
                if (path.equals("in://usertrend")) {
                    RechargeHelper.openUserTrends(query.replace("userid=", ""), activityContext);
                }
                path.equals("in://match");
                // buyvip and vip_pay open the same VIP purchase screen.
                if (path.equals("in://buyvip")) {
                    RechargeHelper.openBuyVip(activityContext);
                }
                if (path.equals("in://vip_pay")) {
                    RechargeHelper.openBuyVip(activityContext);
                }
                if (path.equals("in://set_price")) {
                    RechargeHelper.openSetPrice(activityContext, "sound");
                }
                if (path.equals("in://setprice")) {
                    String priceType = "";
                    // Only the first parameter starting with "type" is used: "a=1&type=video"
                    // gives "video". With no such parameter nothing opens, but true is still
                    // returned.
                    for (String param : query.split("&")) {
                        if (param.startsWith("type")) {
                            priceType = param.replace("type=", "");
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(priceType)) {
                        RechargeHelper.openSetPrice(activityContext, priceType);
                    }
                    return true;
                }
                if (path.equals("in://verifycardname")) {
                    RechargeHelper.openVerifyCardName(activityContext);
                    return true;
                }
                if (path.equals("in://newtruth_person_auth")) {
                    RechargeHelper.openTruthPersonAuth(activityContext);
                    return true;
                }
                if (path.equals("in://applystartlive")) {
                    RechargeHelper.openApplyStartLive(activityContext);
                    return true;
                }
                if (path.equals("in://liveverifyresult")) {
                    RechargeHelper.openLiveVerifyResult(activityContext, (SettingListBean.SettingMenuBean) null);
                    return true;
                }
                if (path.equals("in://setfunction")) {
                    String functionType = "";
                    for (String param : query.split("&")) {
                        if (param.startsWith("type")) {
                            functionType = param.replace("type=", "");
                            break;
                        }
                    }
                    // This disables the function only when the type is "videochat", "live" or
                    // "hongniang". An empty or different type leaves it unchanged, and true is
                    // returned either way.
                    if (!(TextUtils.isEmpty(functionType) || !TextUtils.equals("videochat", functionType) && !TextUtils.equals("live", functionType) && !TextUtils.equals("hongniang", functionType))) {
                        RechargeHelper.setFunctionEnabled(activityContext, false);
                    }
                    return true;
                }
                if (path.equals("in://faceverify")) {
                    // faceverify calls the same helper as setfunction but passes true.
                    RechargeHelper.setFunctionEnabled(activityContext, true);
                    return true;
                }
                if (path.equals("in://auth_manage")) {
                    RechargeHelper.openAuthManage(activityContext);
                    return true;
                }
                if (path.equals("in://identityprivilege")) {
                    RechargeHelper.openPrivilege(activityContext, 1);
                    return true;
                }
                if (path.equals("in://addtrend")) {
                    // This cast needs a real Activity. A plain Context throws ClassCastException,
                    // which the outer try catches, and the method returns false.
                    RechargeHelper.openAddTrend((Activity) activityContext, 1);
                }
                if (path.equals("in://addphoto")) {
                    RechargeHelper.openPhotos(activityContext);
                }
                if (path.equals("in://sendgift")) {
                    String userId = query.replace("userid=", "");
                    // The gift screen gets the store page and type from PickerDialogFactory, the
                    // user id from the query, and three empty strings.
                    UserInfoNavigator.openSendGift(activityContext, PickerDialogFactory.storePage, PickerDialogFactory.storeType, userId, "", "", "");
                }
                if (path.equals("in://payment")) {
                    RechargeHelper.openPayment(activityContext);
                }
                if (path.equals("in://money_pay")) {
                    RechargeHelper.openPayment(activityContext);
                }
                if (path.equals("in://mounts_one_shop")) {
                    // productid and key may appear in either order. A repeated key overwrites the
                    // earlier one, and a missing key stays empty, so "productid=7&key=abc" passes
                    // "7" and "abc".
                    String[] params = query.split("&");
                    int length = params.length;
                    String key = "";
                    String productId = key;
                    int i = 0;
                    while (i < length) {
                        String param = params[i];
                        if (param.startsWith("productid")) {
                            productId = param.replace("productid=", "");
                        }
                        if (param.startsWith("key")) {
                            key = param.replace("key=", "");
                        }
                        i++;
                    }
                    LiveRoomUtils.openBuyMountsActivity(activityContext, productId, key);
                }
                if (path.equals("in://ranking")) {
                    String[] params = query.split("&");
                    int length = params.length;
                    // The ranking opens with "nvshen" and "day" unless the query names datatype or
                    // timetype.
                    String dataType = "nvshen";
                    String timeType = "day";
                    for (int i = 0; i < length; i++) {
                        String param = params[i];
                        if (param.startsWith("datatype")) {
                            dataType = param.replace("datatype=", "");
                        }
                        if (param.startsWith("timetype")) {
                            timeType = param.replace("timetype=", "");
                        }
                    }
                    UserInfoNavigator.openRanking(activityContext, dataType, timeType);
                }
                if (path.equals("in://sharelink")) {
                    // The whole query is decoded before it is split, so the url value ends at the
                    // first "&" of the decoded text.
                    String[] params = UrlDecoder.decode(query).split("&");
                    int length = params.length;
                    String link = "";
                    String channel = link;
                    int i = 0;
                    while (i < length) {
                        String param = params[i];
                        if (param.startsWith("chunnels")) {
                            channel = param.replace("chunnels=", "");
                        }
                        if (param.startsWith("url")) {
                            link = param.replace("url=", "");
                        }
                        i++;
                    }
                    // A "chunnels" value of "linkqrcode" shows a QR dialog for the link,
                    // "linkcopy" copies it and shows a toast, and any other value does nothing.
                    if (channel.equals("linkqrcode")) {
                        // The confirm listener is empty, so confirming only does whatever
                        // ShareQrDialog does on its own.
                        new ShareQrDialog(activityContext, new ShareQrDialog.OnConfirmListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                            }
                        }, link).show();
                    }
                    if (channel.equals("linkcopy")) {
                        ClipboardHelper.copyText(activityContext, link);
                        ToastUtil.postImageToast("已复制", R.drawable.toast_success);
                    }
                }
                if (path.equals("in://sawxpay") || path.equals("in://saalipay")) {
                    String payType;
                    // The path picks the pay type: saalipay sends "alipay" and sawxpay sends
                    // "wxpay".
                    if (path.equals("in://saalipay")) {
                        payType = "alipay";
                        path = path.replace("in://saalipay", "");
                    } else {
                        payType = "wxpay";
                        path = path.replace("in://sawxpay", "");
                    }
                    String[] params = query.split("&");
                    HashMap paramMap = new HashMap();
                    for (String param : params) {
                        // Each parameter is split at its first "=", so "money=6&name=coin" gives
                        // money "6" and name "coin". A repeated key keeps its last value. A
                        // parameter without "=" throws inside substring, and the outer catch ends
                        // the call with no payment.
                        paramMap.put(param.substring(0, param.indexOf("=")), param.substring(param.indexOf("=") + 1, param.length()));
                    }
                    String money = paramMap.containsKey("money") ? (String) paramMap.get("money") : "";
                    String name = paramMap.containsKey("name") ? (String) paramMap.get("name") : "";
                    String num = paramMap.containsKey("num") ? (String) paramMap.get("num") : "";
                    String orderId = paramMap.containsKey("orderid") ? (String) paramMap.get("orderid") : "";
                    // Both money and name must be present to place an order. num and orderid may
                    // be empty.
                    if (!(StringUtils.isEmpty(money) || StringUtils.isEmpty(name))) {
                        // The WeChat app id is reset to the package default and re-initialised
                        // before every order, so a channel that setPayChannel switched for an
                        // earlier payment does not carry over. payOrder can still switch it again
                        // from the loaded PayInfo.
                        ShareConfig.getInstance().setAppId(PackageConfig.configString010);
                        WeChatHelper.init(context);
                        payOrder(context, payType, money, name, num, orderId);
                    }
                }
                if (path.equals("in://share")) {
                    ShareInfo shareInfo = new ShareInfo();
                    String[] params = UrlDecoder.decode(query).split("&");
                    int length = params.length;
                    String channel = "";
                    // The channel is tested as each parameter is read, so "chunnels" must come
                    // before "appids" and "appkey", or those keys are ignored. After the channel
                    // is known, the helpers are rebuilt on every parameter, so the final ones
                    // carry the app id once appids has been read.
                    for (int i = 0; i < length; i++) {
                        String param = params[i];
                        if (param.startsWith("chunnels")) {
                            channel = param.replace("chunnels=", "");
                        }
                        if (channel.startsWith("wxgroup") || channel.startsWith("wxfriend")) {
                            if (param.startsWith("appids")) {
                                shareInfo.wx_shareappid = param.replace("appids=", "");
                            }
                            if (param.startsWith("appkey")) {
                                shareInfo.wx_shareapp_key = param.replace("appkey=", "");
                            }
                            // WeChatShareHandler takes the context cast to Activity, so a
                            // non-activity context throws and the outer catch ends the call.
                            wxShareHandler = new WeChatShareHandler((Activity) activityContext, shareInfo.wx_shareappid);
                        } else if (channel.startsWith("qqgroup") || channel.startsWith("qqzone")) {
                            if (param.startsWith("appids")) {
                                shareInfo.qq_shareappid = param.replace("appids=", "");
                            }
                            if (param.startsWith("appkey")) {
                                shareInfo.qq_shareapp_key = param.replace("appkey=", "");
                            }
                            // The QQ and QZone helpers are built together with the same app id and
                            // weak references to the activity, so they do not keep it alive.
                            qqShareHelper = new QqShareHelper(new WeakReference<>((Activity) activityContext), shareInfo.qq_shareappid);
                            qZoneShareHelper = new QZoneShareHelper(new WeakReference<>((Activity) activityContext), shareInfo.qq_shareappid);
                        }
                        // Content fields are copied whatever the channel is, and keys match by
                        // prefix. A value keeps everything after its key text, including any later
                        // "=".
                        if (param.startsWith("title")) {
                            shareInfo.title = param.replace("title=", "");
                        }
                        if (param.startsWith("body")) {
                            shareInfo.body = param.replace("body=", "");
                        }
                        if (param.startsWith("img")) {
                            shareInfo.imgurl = param.replace("img=", "");
                        }
                        if (param.startsWith("url")) {
                            shareInfo.url = param.replace("url=", "");
                        }
                        if (param.startsWith("type")) {
                            shareInfo.type = param.replace("type=", "");
                        }
                        if (param.startsWith("Base64img")) {
                            shareInfo.Base64img = param.replace("Base64img=", "");
                        }
                        if (param.startsWith("musicurl")) {
                            shareInfo.musicurl = param.replace("musicurl=", "");
                        }
                    }
                    // Both QQ helpers are non-null only right after a qqgroup or qqzone channel
                    // has been parsed, because each QQ share clears the helper it used. Otherwise
                    // the WeChat handler is used if one was built, and with neither nothing is
                    // shared.
                    if (qqShareHelper == null || qZoneShareHelper == null) {
                        WeChatShareHandler weChatShareHandler = wxShareHandler;
                        if (weChatShareHandler != null) {
                            // A wxgroup channel shares as ShareType.WECHAT and reports the scene
                            // "wxfriend". A wxfriend channel shares as WECHAT_FRIENDS and reports
                            // "wxcircle". The channel names are sent exactly as written.
                            if (channel.startsWith("wxgroup")) {
                                ShareContent groupContent = ShareContent.fromShareInfo(shareInfo);
                                groupContent.shareType = ShareType.WECHAT;
                                wxShareHandler.share(groupContent, new ShareListener() {
                                    @Override
                                    public void onComplete(Object obj) {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onError(Exception exc) {
                                    }
                                });
                                wxShareHandler = null;
                                new AccountApi().uploadSceneChannel(PickerDialogFactory.imPage, "wxfriend");
                            }
                            if (channel.startsWith("wxfriend")) {
                                ShareContent friendsContent = ShareContent.fromShareInfo(shareInfo);
                                friendsContent.shareType = ShareType.WECHAT_FRIENDS;
                                wxShareHandler.share(friendsContent, new ShareListener() {
                                    @Override
                                    public void onComplete(Object obj) {
                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onError(Exception exc) {
                                    }
                                });
                                new AccountApi().uploadSceneChannel(PickerDialogFactory.imPage, "wxcircle");
                            }
                            // The handler is cleared after either WeChat share, so the next share
                            // link builds a fresh one with its own app id.
                            wxShareHandler = null;
                        }
                    } else {
                        // One ShareContent built from the parsed ShareInfo serves both QQ targets.
                        // Only the channel decides which helper sends it.
                        ShareContent qqContent = ShareContent.fromShareInfo(shareInfo);
                        if (channel.startsWith("qqgroup")) {
                            qqShareHelper.share(qqContent, new ShareListener() {
                                @Override
                                public void onComplete(Object obj) {
                                    // Each listener outcome releases the helper, and the helper is
                                    // also released right after the share call, so resources are
                                    // freed on every path.
                                    qqShareHelper.releaseResource();
                                }

                                @Override
                                public void onCancel() {
                                    qqShareHelper.releaseResource();
                                }

                                @Override
                                public void onError(Exception exc) {
                                    qqShareHelper.releaseResource();
                                }
                            });
                            // After starting the share, the scene channel is uploaded, then the
                            // helper is released and its static field cleared.
                            new AccountApi().uploadSceneChannel(PickerDialogFactory.imPage, "wxfriend");
                            qqShareHelper.releaseResource();
                            qqShareHelper = null;
                        }
                        if (channel.startsWith("qqzone")) {
                            qZoneShareHelper.share(qqContent, new ShareListener() {
                                @Override
                                public void onComplete(Object obj) {
                                    qZoneShareHelper.releaseResource();
                                }

                                @Override
                                public void onCancel() {
                                    qZoneShareHelper.releaseResource();
                                }

                                @Override
                                public void onError(Exception exc) {
                                    qZoneShareHelper.releaseResource();
                                }
                            });
                            // The QZone share mirrors the QQ group share but reports the scene
                            // "qqzone".
                            new AccountApi().uploadSceneChannel(PickerDialogFactory.imPage, "qqzone");
                            qZoneShareHelper.releaseResource();
                            qZoneShareHelper = null;
                        }
                    }
                }
                if (path.equals("in://settings")) {
                    RechargeHelper.openSettings(activityContext);
                    // settings and supreme_knapsack return true as soon as their screen opens.
                    return true;
                }
                if (path.equals("in://supreme_knapsack")) {
                    RechargeHelper.openKnapsack(activityContext);
                    return true;
                }
                if (path.equals("in://main")) {
                    // A finish-live event is sent before switching to the first tab, so any
                    // running live session is asked to close before the home tab shows.
                    UpdateDialogManager.getInstance().sendFinishLiveEvent(activityContext);
                    UserInfoNavigator.openTab(activityContext, "first");
                }
                if (path.equals("in://live")) {
                    UpdateDialogManager.getInstance().sendFinishLiveEvent(activityContext);
                    UserInfoNavigator.openTab(activityContext, "live");
                }
                // message, myself, video_chat and shortvideo each switch the home screen to a
                // named tab and do not return.
                if (path.equals("in://message")) {
                    UserInfoNavigator.openTab(activityContext, "message");
                }
                if (path.equals("in://myself")) {
                    UserInfoNavigator.openTab(activityContext, "me");
                }
                if (path.equals("in://video_chat")) {
                    UserInfoNavigator.openTab(activityContext, "videochat");
                }
                if (path.equals("in://shortvideo")) {
                    UserInfoNavigator.openTab(activityContext, "shortvideo");
                }
                if (path.equals("in://videoExample")) {
                    RechargeHelper.openVideoExample(activityContext);
                }
                if (path.equals("in://video")) {
                    String userId = query.replace("userid=", "");
                    if (!StringUtils.isEmpty(userId)) {
                        ChatRouter.startCall(activityContext, 1000, userId, "quick", "", "", "");
                    }
                }
                if (path.equals("in://voice")) {
                    String userId = query.replace("userid=", "");
                    if (!StringUtils.isEmpty(userId)) {
                        ChatRouter.startCall(activityContext, 1001, userId, "quick", "", "", "");
                    }
                }
                if (path.equals("in://userinfo")) {
                    // The query must be only "userid=…". The remaining text is passed as the user
                    // id.
                    UserInfoNavigator.openUserInfo(activityContext, query.replace("userid=", ""));
                }
                if (path.equals("in://setmyinfo")) {
                    RechargeHelper.openMyInfo(activityContext, true);
                    return true;
                }
                if (path.equals("in://verifyaccount")) {
                    UserInfoNavigator.openVerifyAccount(activityContext);
                    return true;
                }
                if (path.equals("in://verifyaccountbyphone")) {
                    // oneKeyFlagBackup picks one-key verification over the phone-entry screen.
                    // Both outcomes return true.
                    if (MiChatApplication.oneKeyFlagBackup) {
                        OneKeyLoginManager.getInstance().startOneKeyVerify(activityContext);
                    } else {
                        UserInfoNavigator.openVerifyAccountByPhone(activityContext);
                    }
                    return true;
                }
                if (path.equals("in://findaccount")) {
                    UserInfoNavigator.openFindAccount(activityContext);
                    return true;
                }
                if (path.equals("in://findaccountbyphone")) {
                    // This is the same choice as verifyaccountbyphone, but for account recovery.
                    if (MiChatApplication.oneKeyFlagBackup) {
                        OneKeyLoginManager.getInstance().startOneKeyFind(activityContext);
                    } else {
                        UserInfoNavigator.openFindAccountByPhone(activityContext);
                    }
                    return true;
                }
                if (path.equals("in://bindmobileAlert")) {
                    // A bind status of "2" starts third-party login with false. Otherwise a
                    // missing bound phone starts it with true, and a bound phone opens the
                    // bind-phone screen with that number.
                    if (UserSession2.getBindStatus().equals("2")) {
                        // The login fallbacks are tried in order: the live HomeActivity instance,
                        // then one-key binding when oneKeyFlagBackup is set, then the login page.
                        // The last two use the original context.
                        if (HomeActivity.instance != null) {
                            HomeActivity.instance.startThirdPartyLogin(false, "");
                        } else if (MiChatApplication.oneKeyFlagBackup) {
                            OneKeyLoginManager.getInstance().bindPhoneOneKey(context, "");
                        } else {
                            UserInfoNavigator.openLoginWithTip(context, "");
                        }
                    } else {
                        String bindPhone = UserSession2.getBindPhone();
                        if (StringUtils.isEmpty(bindPhone)) {
                            if (HomeActivity.instance != null) {
                                HomeActivity.instance.startThirdPartyLogin(true, "");
                            } else if (MiChatApplication.oneKeyFlagBackup) {
                                OneKeyLoginManager.getInstance().bindPhoneOneKey(context, "");
                            } else {
                                UserInfoNavigator.openLoginWithTip(context, "");
                            }
                        } else {
                            UserInfoNavigator.openBindPhone(activityContext, bindPhone);
                        }
                    }
                }
                if (path.equals("in://bindmobile")) {
                    // A bound phone skips login entirely and goes straight to the bind-phone
                    // screen.
                    String bindPhone = UserSession2.getBindPhone();
                    if (StringUtils.isEmpty(bindPhone)) {
                        String scene = "";
                        if (!StringUtils.isEmpty(query)) {
                            scene = query.replace("type=", "");
                        }
                        String welcomeTip = "HI~欢迎来到" + context.getResources().getString(com.wang.avi.R.string.app_name);
                        String tip;
                        // The scene from "type=…" picks the login prompt, so "type=follow" shows
                        // the follow prompt. An empty or unknown scene falls back to a welcome
                        // line that ends with the app name from resources.
                        if (!StringUtils.isEmpty(scene)) {
                            if (scene.equals("openlive")) {
                                tip = "登录/注册后即可认证主播进行直播";
                            } else if (scene.equals("livecommonmessage")) {
                                tip = "登录/注册后即可消息回复TA";
                            } else if (scene.equals("livevoicechat")) {
                                tip = "登录/注册后即可语音连麦";
                            } else if (scene.equals("livequickmessage")) {
                                tip = "登录/注册后即可与主播互动";
                            } else if (scene.equals("liveprivatemessage")) {
                                tip = "登录/注册后即可与主播互动";
                            } else if (scene.equals("report")) {
                                tip = "登录/注册后即可举报TA";
                            } else if (scene.equals("sayhellow")) {
                                tip = "登录/注册后即可与TA互动";
                            } else if (scene.equals("dynamics")) {
                                tip = "登录/注册后即可上传动态";
                            } else if (scene.equals("uploadshortvideo")) {
                                tip = "登录/注册后即可发布视频";
                            } else if (scene.equals("up")) {
                                tip = "登录/注册后即可点赞TA";
                            } else if (scene.equals("follow")) {
                                tip = "登录/注册后即可关注TA";
                            } else if (scene.equals("makeaudio")) {
                                tip = "登录/注册后即可语音呼叫";
                            } else if (scene.equals("makevideo")) {
                                tip = "登录/注册后即可视频呼叫";
                            } else if (scene.equals("detailpwd")) {
                                tip = "为防止密码丢失，请在设置密码前绑定手机";
                            } else if (scene.equals("truthhead")) {
                                tip = "登录/注册即可认证本人头像";
                            } else if (scene.equals("truthname")) {
                                tip = "登录/注册即可实名认证";
                            } else if (scene.equals("applylive")) {
                                tip = "登录/注册即可申请直播主播";
                            } else if (scene.equals("applyhongniang")) {
                                tip = "登录/注册即可申请红娘/月老";
                            } else if (scene.equals("zuodeng")) {
                                tip = "登录/注册即可申请坐等";
                            } else {
                                tip = "HI~欢迎来到" + context.getResources().getString(com.wang.avi.R.string.app_name);
                            }
                        } else {
                            tip = "HI~欢迎来到" + context.getResources().getString(com.wang.avi.R.string.app_name);
                        }
                        // The fallback order matches bindmobileAlert, but here the chosen prompt
                        // goes to whichever login flow runs.
                        if (HomeActivity.instance != null) {
                            HomeActivity.instance.startThirdPartyLogin(true, tip);
                        } else if (MiChatApplication.oneKeyFlagBackup) {
                            OneKeyLoginManager.getInstance().bindPhoneOneKey(context, tip);
                        } else {
                            UserInfoNavigator.openLoginWithTip(context, tip);
                        }
                    } else {
                        UserInfoNavigator.openBindPhone(activityContext, bindPhone);
                    }
                    // bindmobile reports the link as handled whether login or the bind-phone
                    // screen was opened.
                    return true;
                }
                if (path.equals("in://power")) {
                    // sound, camera and location all open the same app permission page, and the
                    // other types each open their own settings page. An unknown or missing type
                    // does nothing.
                    String permissionType = query.replace("type=", "");
                    if ("notice".equals(permissionType)) {
                        NotificationHelper.openNotificationSetting(activityContext);
                    } else if ("sound".equals(permissionType)) {
                        PermissionHelper.openAppPermission(activityContext);
                    } else if ("camera".equals(permissionType)) {
                        PermissionHelper.openAppPermission(activityContext);
                    } else if ("location".equals(permissionType)) {
                        PermissionHelper.openAppPermission(activityContext);
                    } else if ("locationswitch".equals(permissionType)) {
                        PermissionHelper.openLocationSwitch(activityContext);
                    } else if ("window".equals(permissionType)) {
                        PermissionHelper.openWindowPermission(activityContext);
                    } else if ("start".equals(permissionType)) {
                        PermissionHelper.openStartPermission(activityContext);
                    } else if ("backpopup".equals(permissionType)) {
                        PermissionHelper.openBackPopupPermission(activityContext);
                    }
                }
                if (path.equals("in://bindtixianid")) {
                    // The app id comes from the "wxtixianappid" system setting and falls back to
                    // PackageConfig.configString006. When both are empty, no WeChat login starts.
                    String appId = new PreferenceStore(PreferenceStore.sysSettingKey).getString("wxtixianappid", PackageConfig.configString006);
                    if (!StringUtils.isEmpty(appId)) {
                        WxLoginManager.getInstance().loginWithAppId(activityContext, appId);
                    }
                }
                if (path.equals("in://anchorsetting")) {
                    RechargeHelper.openAnchorSetting(activityContext);
                }
                if (path.equals("in://beautysetting")) {
                    RechargeHelper.openBeautySetting(activityContext);
                }
                // anchorauthinfo opens the same screen as newreal_name_auth but does not return.
                if (path.equals("in://anchorauthinfo")) {
                    RechargeHelper.openNewRealNameAuth(activityContext);
                }
                if (path.equals("in://anchorvideoauthinfo")) {
                    RechargeHelper.openAnchorVideoAuthInfo(activityContext);
                }
                if (path.equals("in://setselfcoverpho")) {
                    RechargeHelper.openSelfCoverPhoto(activityContext);
                }
                if (path.equals("in://addshortvideo")) {
                    // "shortvideo" is the scene only when the query is empty. Otherwise the
                    // "scene=" key text is stripped and the rest is used.
                    RechargeHelper.openAddShortVideo(activityContext, !StringUtils.isEmpty(query) ? query.replace("scene=", "") : "shortvideo");
                }
                if (path.equals("in://shortvideolist")) {
                    UserInfoNavigator.openShortVideoList(activityContext);
                }
                if (path.equals("in://reverseCall")) {
                    CallLauncher.startMatchCall(activityContext);
                }
                if (path.equals("in://setselfcovervideo")) {
                    RechargeHelper.openSelfCoverVideo(activityContext);
                }
                if (path.equals("in://setselfmemosound")) {
                    RechargeHelper.openSelfMemoSound(activityContext);
                }
                if (path.equals("in://mygrade")) {
                    RechargeHelper.openMyGrade(activityContext);
                }
                if (path.equals("in://grade_explain")) {
                    // The grade explanation is started as an Activity directly from
                    // activityContext rather than through a helper.
                    activityContext.startActivity(new Intent(activityContext, GradeExplainActivity.class));
                }
                if (path.equals("in://fans_medal")) {
                    RechargeHelper.openFansMedal(activityContext);
                }
                // Only a non-empty query is parsed. Nothing in this branch runs without one.
                if (path.equals("in://medallight") && !StringUtils.isEmpty(query)) {
                    String userId = "";
                    String medalId = userId;
                    try {
                        // Parsing is by position: the first parameter must be userid and the
                        // second medal_id, so "userid=5&medal_id=9" gives "5" and "9". A single
                        // parameter can only supply the user id.
                        if (query.contains("&")) {
                            String[] params = query.split("&");
                            if (params != null && params.length > 0) {
                                userId = params[0].contains("userid=") ? params[0].replace("userid=", "") : "";
                                if (params.length > 1) {
                                    medalId = params[1].contains("medal_id=") ? params[1].replace("medal_id=", "") : "";
                                }
                            }
                        } else {
                            userId = query.contains("userid=") ? query.replace("userid=", "") : "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With no user id the signed-in user's medals open. With a user id and a medal
                    // id the medal detail opens, and with only a user id that user's medal list
                    // opens.
                    if (StringUtils.isEmpty(userId)) {
                        UserInfoNavigator.openUserMedals(activityContext, UserSession2.getUserid(), null);
                    } else if (!StringUtils.isEmpty(medalId)) {
                        RechargeHelper.openMedalDetail(activityContext, userId, medalId);
                    } else {
                        UserInfoNavigator.openUserMedals(activityContext, userId, null);
                    }
                }
                if (path.equals("in://show_web_dialog") && !TextUtils.isEmpty(query)) {
                    // The dialog URL travels in the title-text slot of a "show_web_dialog" event.
                    String dialogUrl = query.replace("dialog_url=", "");
                    LiveRoomData liveRoomData = new LiveRoomData("show_web_dialog");
                    liveRoomData.setTitleText(dialogUrl);
                    EventBus.getDefault().post(liveRoomData);
                }
                if (path.equals("in://mounts_shop")) {
                    LiveRoomUtils.openMountsShop(activityContext);
                }
                if (path.equals("in://send_envelopes")) {
                    // With a query, the full URL and its "?data=" prefix go to the live-room
                    // opener. Without one, only the matching event is posted. open_luck and
                    // live_voice_link follow the same pattern.
                    if (url.contains("?")) {
                        openLiveRoomByUrl(url, activityContext, "in://send_envelopes?data=");
                    } else {
                        EventBus.getDefault().post(new LiveRoomData("open_envelopes"));
                    }
                }
                if (path.equals("in://open_luck")) {
                    if (url.contains("?")) {
                        openLiveRoomByUrl(url, activityContext, "in://open_luck?data=");
                    } else {
                        EventBus.getDefault().post(new LiveRoomData("open_luck"));
                    }
                }
                if (path.equals("in://live_voice_link")) {
                    if (url.contains("?")) {
                        openLiveRoomByUrl(url, activityContext, "in://live_voice_link?data=");
                    } else {
                        EventBus.getDefault().post(new LiveRoomData("live_voice_link"));
                    }
                }
                if (path.equals("in://to_trend_detail") && !StringUtils.isEmpty(query)) {
                    // The blog id comes from "blogid=…". A null entity and -1 are passed for the
                    // other arguments.
                    UserInfoNavigator.openTrendDetail(activityContext, null, query.replace("blogid=", ""), -1);
                }
                if (path.equals("in://setadolescentmodel")) {
                    RechargeHelper.openAdolescentModel(activityContext);
                }
                if (path.equals("in://exit_app")) {
                    ActivityTaskManager.getInstance().exit();
                }
                if (path.equals("in://logout_app")) {
                    // The session fields are emptied in UserSession2 and in the preference store
                    // before UserSession2.clear and the cache wipes. Everything is cleared before
                    // restartApp, so the restarted app starts with no stored login.
                    PreferenceStore cacheStore = new PreferenceStore(UserSession2.secretKey);
                    UserSession2.setUserid("");
                    UserSession2.setPassword("");
                    UserSession2.setUsersig("");
                    UserSession2.setSecret("");
                    UserSession2.setSessionKey("");
                    cacheStore.saveString("userid", "");
                    cacheStore.saveString("password", "");
                    cacheStore.saveString("usersig", "");
                    cacheStore.saveString("sex", "");
                    UserSession2.clear();
                    TextHistory.getInstance().clearAll();
                    AppCacheUtils.clearAll();
                    AppUtils.restartApp(activityContext);
                }
            }
            if (url.startsWith("goto://")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url.replace("goto://", "")));
                try {
                    activityContext.startActivity(intent);
                } catch (Exception ignored) {
                }
                // This returns false even when the activity started.
                return false;
            }
            // gogo links keep their full text, prefix included, in the "URI" extra. The action is
            // the package name plus ".intent.action.externalWebActivity".
            if (url.startsWith("gogo://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.externalWebActivity");
                    Bundle bundle = new Bundle();
                    bundle.putString("URI", url);
                    intent.putExtras(bundle);
                    activityContext.startActivity(intent);
                } catch (Exception ignored) {
                }
                return false;
            }
            // web, http and https links go the same way to the in-app web activity action, with
            // the whole URL in "URI".
            if (url.startsWith("web://") || url.startsWith("http://") || url.startsWith("https://")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(MiChatApplication.getInstance().getPackageName() + ".intent.action.webActivity");
                    Bundle bundle = new Bundle();
                    bundle.putString("URI", url);
                    intent.putExtras(bundle);
                    activityContext.startActivity(intent);
                } catch (Exception ignored) {
                }
                return false;
            }
            // These payment-app schemes open the installed app through ACTION_VIEW and return
            // true, even if no app could take the Intent.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    activityContext.startActivity(intent);
                } catch (Exception ignored) {
                }
                return true;
            }
            if (url.startsWith("in://open_webpage")) {
                String[] parts = url.split("@");
                try {
                    String[] params = parts[1].split("&");
                    HashMap paramMap = new HashMap();
                    for (int i = 0; i < params.length; i++) {
                        paramMap.put(params[i].substring(0, params[i].indexOf("=")), params[i].substring(params[i].indexOf("=") + 1, params[i].length()));
                    }
                    if (paramMap.containsKey("timeStamp")) {
                        String timeStamp = paramMap.containsKey("timeStamp") ? (String) paramMap.get("timeStamp") : null;
                        String validity = paramMap.containsKey("validity") ? (String) paramMap.get("validity") : null;
                        // Times are in seconds. With timeStamp 1000, validity 60 and a current
                        // time of 1100, the age of 100 exceeds 60, so a link-expired toast is
                        // shown. Nothing else happens for this route here.
                        if (!StringUtils.isEmpty(timeStamp) && !StringUtils.isEmpty(validity) && (System.currentTimeMillis() / 1000) - Long.parseLong(timeStamp) > Long.parseLong(validity)) {
                            ToastUtil.postShortToast("链接已过期");
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                }
            }
            if (url.startsWith("mqqwpa://")) {
                // The QQ link opens only when the QQ package is installed. Otherwise a toast says
                // QQ is not installed.
                if (AppUtils.isAppInstalled(activityContext, "com.tencent.mobileqq")) {
                    activityContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } else {
                    ToastUtil.postShortToast("本机未安装QQ应用");
                }
            }
            if (url.startsWith("interface://")) {
                // The stripped remainder is sent to the server as the visit address and is also
                // what the go_to_live check below reads.
                routeUrl = url.replace("interface://", "");
                final Context callbackContext = activityContext;
                new AccountApi().fetchVisitInfo(routeUrl, new DataCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        handleInterfaceBean((InterfaceVisitBean) obj);
                    }

                    public void handleInterfaceBean(InterfaceVisitBean interfaceVisitBean) {
                        if (interfaceVisitBean != null) {
                            if (!StringUtils.isEmpty(interfaceVisitBean.url)) {
                                // The server's url is URL-decoded and handled by a new handleUrl
                                // call with the captured context, so a server reply can lead to
                                // any route above.
                                UrlHandler.handleUrl(UrlDecoder.decode(interfaceVisitBean.url), callbackContext);
                            } else if (StringUtils.isEmpty(interfaceVisitBean.tips) && !StringUtils.isEmpty(interfaceVisitBean.toast)) {
                                ToastUtil.postShortToast(interfaceVisitBean.toast);
                            }
                        }
                    }

                    // Failures of the visit lookup are silently ignored.
                    @Override
                    public void onFail(int code, String message) {
                    }
                });
            }
            if (routeUrl.startsWith("in://go_to_live?data=")) {
                openLiveRoomByUrl(routeUrl, activityContext, "in://go_to_live?data=");
                if (activityContext instanceof CommonHintDialog) {
                    ((CommonHintDialog) activityContext).finish();
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return false;
    }

    /**
     * Passes the whole URL together with the prefix that comes before its data to LiveNavigator.
     */
    private static void openLiveRoomByUrl(String url, Context context, String prefix) {
        LiveNavigator.openLiveRoom(context, url, prefix);
    }

    /**
     * An empty query is ignored. Otherwise it is decoded as UTF-8, split on "&", and each part
     * split at its first "=". A key missing from the query leaves its field null, and a part
     * without "=" throws back to handleUrl's catch.
     */
    private static void showUserInfoDialog(String query) {
        if (!TextUtils.isEmpty(query)) {
            String[] params = UrlDecoder.decode(query, "utf-8").split("&");
            HashMap paramMap = new HashMap();
            for (int i = 0; i < params.length; i++) {
                paramMap.put(params[i].substring(0, params[i].indexOf("=")), params[i].substring(params[i].indexOf("=") + 1));
            }
            LiveRoomData liveRoomData = new LiveRoomData("check_other_info");
            LiveOnlineMemberEntity liveOnlineMemberEntity = new LiveOnlineMemberEntity();
            liveOnlineMemberEntity.userId = (String) paramMap.get("userid");
            liveOnlineMemberEntity.headUrl = (String) paramMap.get("headUrl");
            liveOnlineMemberEntity.nickName = (String) paramMap.get("nickName");
            liveOnlineMemberEntity.usernum = (String) paramMap.get("usernum");
            liveOnlineMemberEntity.age = (String) paramMap.get("age");
            liveOnlineMemberEntity.is_follow = (String) paramMap.get("is_follow");
            liveOnlineMemberEntity.sex = (String) paramMap.get("sex");
            liveOnlineMemberEntity.signature = (String) paramMap.get("signature");
            liveOnlineMemberEntity.yellow = (String) paramMap.get("yellow");
            liveOnlineMemberEntity.blue = (String) paramMap.get("blue");
            liveOnlineMemberEntity.purple = (String) paramMap.get("purple");
            // cancel_manager is always true for members built from a link.
            liveOnlineMemberEntity.cancel_manager = true;
            liveRoomData.setOnlineMember(liveOnlineMemberEntity);
            EventBus.getDefault().post(liveRoomData);
        }
    }

    /**
     * Type 1 posts the status through postUserStatus, and any other type through postUserStatus2.
     * Both results are ignored, and only exceptions from starting the request are logged.
     */
    private static void reportDeviceStatus(int type, int status) {
        try {
            if (type == 1) {
                new AccountApi().postUserStatus(String.valueOf(status), new DataCallback<String>() {
                    @Override
                    public void onFail(int code, String message) {
                    }

                    @Override
                    public void onSuccess(String result) {
                    }
                });
            } else {
                new AccountApi().postUserStatus2(String.valueOf(status), new DataCallback<String>() {
                    @Override
                    public void onFail(int code, String message) {
                    }

                    @Override
                    public void onSuccess(String result) {
                    }
                });
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Nothing is shown unless the query contains a non-empty "data" value. more is passed on
     * unchanged: 1 from fastpay and 0 from fastvip.
     */
    private static void showFastPayDialog(Context context, String query, int more) {
        try {
            List fastList = new ArrayList();
            String data = "";
            String title = "";
            String subtitle = "";
            if (!StringUtils.isEmpty(query)) {
                String[] params = query.split("&");
                HashMap paramMap = new HashMap();
                for (int i = 0; i < params.length; i++) {
                    // Parameters are split at their first "=". A part without "=" throws and is
                    // logged by the catch at the end, so no sheet appears.
                    paramMap.put(params[i].substring(0, params[i].indexOf("=")), params[i].substring(params[i].indexOf("=") + 1, params[i].length()));
                }
                String payType = paramMap.containsKey("pay_type") ? (String) paramMap.get("pay_type") : "";
                String ad = paramMap.containsKey("ad") ? (String) paramMap.get("ad") : "";
                String titleImage = paramMap.containsKey("titleimg") ? (String) paramMap.get("titleimg") : "";
                String pTitle;
                if (paramMap.containsKey("ptitle")) {
                    pTitle = (String) paramMap.get("ptitle");
                } else {
                    pTitle = "";
                }
                if (paramMap.containsKey("data")) {
                    // Only "data" is URL-decoded, because it carries a JSON array of FastModel
                    // items. The other values are used as they appear in the query.
                    data = UrlDecoder.decode((String) paramMap.get("data"));
                }
                if (paramMap.containsKey("title")) {
                    title = (String) paramMap.get("title");
                }
                if (paramMap.containsKey("mtitle")) {
                    subtitle = (String) paramMap.get("mtitle");
                }
                if (!StringUtils.isEmpty(data)) {
                    Gson gson = new Gson();
                    // A "data" value that is not a JSON array makes getAsJsonArray throw, which
                    // ends in the logged catch.
                    JsonElement parse = new JsonParser().parse(data);
                    if (parse != null) {
                        fastList = (List) gson.fromJson(parse.getAsJsonArray(), new TypeToken<List<FastModel>>() {
                        }.getType());
                        // During a call the pay sheet is shown as a dialog over the call screen
                        if (!(context instanceof CallVideoActivity) && !(context instanceof CallAudioActivity)
                                && !(context instanceof TRTCAudioCallActivity)
                                && !(context instanceof TRTCVideoCallActivity)) {
                            // Outside the four call screens, the pay options open through
                            // UserInfoNavigator.openFastPay.
                            UserInfoNavigator.openFastPay(context, fastList, title, subtitle, more, titleImage, ad, pTitle, payType);
                        } else {
                            showFastPayFragment(context, fastList, title, subtitle, more, titleImage, ad, pTitle, payType);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("error= " + e.getMessage());
        }
    }

    /**
     * Shows the fast-pay sheet as a dialog fragment over the current activity, with the parsed
     * options and texts packed into its arguments.
     */
    private static void showFastPayFragment(Context context, List<FastModel> list, String title, String subtitle, int more, String titleImage, String ad, String pTitle, String payType) {
        try {
            // An insufficient-coins toast is posted before the sheet is built, so it shows even
            // when the sheet then fails.
            ToastUtil.postShortToast("聊币不足");
            Bundle bundle = new Bundle();
            // Gson builds an ArrayList for a List type, so this cast holds for the list from
            // showFastPayDialog.
            bundle.putParcelableArrayList("fastinfo", (ArrayList) list);
            bundle.putString("title", title);
            bundle.putString("subtitle", subtitle);
            bundle.putString("pTitle", pTitle);
            bundle.putString("titleimage", titleImage);
            bundle.putString("ad", ad);
            bundle.putInt("more", more);
            bundle.putString("payType", payType);
            FastPayDialogFragment fastPayDialogFragment = new FastPayDialogFragment();
            fastPayDialogFragment.setArguments(bundle);
            // The context must be an AppCompatActivity to reach its fragment manager. Otherwise
            // the cast throws and only a stack trace is printed.
            fastPayDialogFragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "fast_pay");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set only by the H5 WeChat path in payOrder, from the loaded PayInfo.
     */
    public static String out_trade_no;

    /**
     * Loads the order's PayInfo asynchronously, then picks the payment path from payType: alipay
     * and huabei go through AlipayHelper, wxpay and wxpay1 through the WeChat SDK or an H5 page,
     * wxgongzhonghao through a WeChat web share, and wxxiaochengxu through a mini program launch.
     */
    public static void payOrder(final Context context, final String payType, String money, String name, String num, final String orderId) {
        new PayListLoader().loadPayInfo(payType, money, name, num, orderId, new DataCallback() {
            @Override
            public void onSuccess(Object obj) {
                handlePayInfo((PayInfo) obj);
            }

            public void handlePayInfo(PayInfo payInfo) {
                if (payType.equals("alipay") || payType.equals("huabei")) {
                    // payInfo.data is decoded with UrlDecoder.decodeBytes and turned back into the
                    // order string that AlipayHelper expects.
                    String orderInfo = new String(UrlDecoder.decodeBytes(payInfo.data));
                    // Alipay runs on the top activity from ActivityTaskManager, not on the passed
                    // context. With no activity nothing happens and no toast is shown.
                    Activity lastActivity = ActivityTaskManager.getInstance().getLastActivity();
                    if (lastActivity != null) {
                        AlipayHelper.pay(lastActivity, orderInfo, new ResultCallback7() {
                            @Override
                            public void onResult(String resultStatus, String message) {
                                // The pay_first_success event is posted only when resultStatus is
                                // "9000" and orderId is "91". The message toast is shown for every
                                // result.
                                if ("9000".equals(resultStatus) && "91".equals(orderId)) {
                                    EventBus.getDefault().post(new LiveRoomData("pay_first_success"));
                                }
                                ToastUtil.postShortToast(message);
                            }
                        });
                    }
                } else if (payType.equals("wxpay") || payType.equals("wxpay1")) {
                    // The WeChat app id is switched to the one in PayInfo before either WeChat
                    // path runs.
                    UrlHandler.setPayChannel(context, payInfo.appid);
                    // An empty mweb_url means native payment through the WeChat SDK. A non-empty
                    // one means an H5 page.
                    if (StringUtils.isEmpty(payInfo.mweb_url)) {
                        WeChatHelper.pay(PayInfo.getWeixinPayReq(payInfo), new ShareCallback() {
                            @Override
                            public void onPayResult(PayResp payResp) {
                                // pay_first_success is posted on any pay result when orderId is
                                // "91", and a success toast always follows.
                                if ("91".equals(orderId)) {
                                    EventBus.getDefault().post(new LiveRoomData("pay_first_success"));
                                }
                                ToastUtil.postShortToast("支付成功");
                            }

                            @Override
                            public void onCancel() {
                                ToastUtil.postShortToast("支付取消");
                            }

                            @Override
                            public void onNotInstalled() {
                                ToastUtil.postShortToast("没有安装微信,或版本太低");
                            }

                            @Override
                            public void onError(int code) {
                                ToastUtil.postShortToast("支付失败");
                            }
                        });
                    } else {
                        // H5 payment: load the page with the required Referer header
                        Map<String, String> headers = new HashMap<>();
                        // The H5 page loads in a WebView created here with JavaScript enabled, and
                        // the Referer header comes from PayInfo.
                        WebView webView = new WebView(context);
                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDefaultTextEncodingName("UTF-8");
                        headers.put("Referer", payInfo.referrer);
                        UrlHandler.out_trade_no = payInfo.out_trade_no;
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.setWebChromeClient(new WebChromeClient());
                        UrlWebViewClient urlWebViewClient = new UrlWebViewClient(context, headers);
                        webView.setWebViewClient(urlWebViewClient);
                        webView.loadUrl(payInfo.mweb_url);
                        // Calling the client's shouldOverrideUrlLoading directly requests the page
                        // again through loadUrl with the Referer header. If mweb_url is itself a
                        // payment-app scheme, that app is launched instead.
                        urlWebViewClient.shouldOverrideUrlLoading(webView, payInfo.mweb_url);
                    }
                } else if (payType.equals("wxgongzhonghao")) {
                    // For wxgongzhonghao the PayInfo fields become a web-page card shared to
                    // WeChat with its own app id. The context must be an Activity for
                    // WeChatShareHandler.
                    UrlHandler.setPayChannel(context, payInfo.appid);
                    ShareContent shareContent = new ShareContent();
                    shareContent.content = payInfo.body;
                    shareContent.title = payInfo.title;
                    shareContent.url = payInfo.url;
                    shareContent.imageUrl = payInfo.imgurl;
                    shareContent.contentType = ContentType.WEBPAG;
                    shareContent.shareType = ShareType.WECHAT;
                    new WeChatShareHandler((Activity) context, payInfo.appid).share(shareContent, new ShareListener() {
                        @Override
                        public void onComplete(Object obj) {
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(Exception exc) {
                        }
                    });
                    new AccountApi().uploadSceneChannel(PickerDialogFactory.shortVideoRoute2, "wxfriend");
                } else if (payType.equals("wxxiaochengxu")) {
                    UrlHandler.setPayChannel(context, payInfo.appid);
                    // For wxxiaochengxu the switched WeChat app id launches a mini program with
                    // the request built from PayInfo.
                    WeChatHelper.launchMiniProgram(PayInfo.getwxXiaochengxuPayReq(payInfo));
                } else {
                    payType.equals("unionpay");
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Any failure to load the order shows one generic retry toast, whatever the pay
                // type.
                ToastUtil.postShortToast("获取订单失败，请重试");
            }
        });
    }

    /**
     * Switches the WeChat app id only when appId is non-empty and differs from
     * PackageConfig.configString010, then re-initialises WeChatHelper. A PayInfo with the default
     * or an empty id keeps the current setup.
     */
    public static void setPayChannel(Context context, String appId) {
        if (!StringUtils.isEmpty(appId) && !appId.equals(PackageConfig.configString010)) {
            ShareConfig.getInstance().setAppId(appId);
            WeChatHelper.init(context);
        }
    }

    /**
     * Loads pages with extra headers and hands WeChat/Alipay pay links to the installed apps.
     */
    public static class UrlWebViewClient extends WebViewClient {
        /**
         * The context is used to start payment-app Intents, and headers are added to every page
         * this client loads itself.
         */
        Context context;
        Map<String, String> headers;

        public UrlWebViewClient(Context context, Map<String, String> map) {
            this.context = context;
            this.headers = map;
        }

        @Override
        public void onPageCommitVisible(WebView webView, String url) {
            super.onPageCommitVisible(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Logger.d("shouldOverrideUrlLoading:---------" + url);
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    this.context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                webView.loadUrl(url, this.headers);
            }
            // After its own handling, the client returns whatever the base WebViewClient returns
            // for this URL.
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the request, so a page with a certificate problem does not
            // load.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
        }
    }
}
