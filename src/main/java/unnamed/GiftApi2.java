/*
 * Wraps the gift endpoints in asynchronous POST calls. Each public method takes the base request
 * from ApiUrls.getUrl() and a path from GiftApi or RequestBuilder for the application host, adds
 * form parameters, enqueues the request and answers through a DataCallback. Transport errors
 * become onFail with code -1. A response body goes through ApiRequest2.parseResponse and is routed
 * to onSuccess or onFail by its success flag, with the server errno on failure. The two gift-list
 * fetches also write the raw body into PreferenceStore tables keyed by mode. Several send methods
 * fill defaults and delegate to a Full variant.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.SendGiftBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 礼物模块
 */
public class GiftApi2 extends ApiRequest2 {

    /**
     * Posts userid, pagenum as a decimal string and lasttime to the getGiftByUser path, and
     * delivers the response data parsed as a list of OtherUserInfoGifts.
     */
    public void getOtherUserGifts(String otherId, int pagenum, String lasttime,
                                  final DataCallback<List<OtherUserInfoGifts>> callback) {

        HttpRequest versionUrl = ApiUrls.getUrl();

        post(versionUrl, GiftApi.getInstance().getGiftByUser(MiChatApplication.HOST))
                .addParam("userid", otherId)
                .addParam("pagenum", String.valueOf(pagenum))
                .addParam("lasttime", lasttime)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                // The body is cast to String, so this handler relies on the HTTP layer delivering
                // the response as text.
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                // Code -1 marks a local or transport failure, so callers can tell it apart from an
                // errno sent by the server.
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                // Both checks must pass. A response flagged as success but carrying no data goes
                // to onFail with the server errno and content.
                if (response.isSuccess() && response.getData() != null) {
                    List<OtherUserInfoGifts> otherUserInfoGifts = new ArrayList<OtherUserInfoGifts>();
                    // The anonymous TypeToken subclass keeps the generic element type at runtime,
                    // which lets Gson build OtherUserInfoGifts elements instead of generic maps.
                    otherUserInfoGifts = gson.fromJson(response.getData(), new TypeToken<List<OtherUserInfoGifts>>() {
                    }.getType());

                    if (response.getJsonObject().has("lasttime")) {
                        response.getJsonObject().get("lasttime").getAsString();
                    }

                    callback.onSuccess(otherUserInfoGifts);
                } else {
                    callback.onFail(response.getErrno(), response.getContent());
                }
            }
        });

    }

    /**
     * Uses the same endpoint and parsing as getOtherUserGifts, and also sends mode and type. Null
     * strings are passed to addParam as they are.
     */
    public void getOtherUserGiftsByMode(String otherId, int pagenum, String lasttime, String mode, String type, final DataCallback<List<OtherUserInfoGifts>> callback) {


        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().getGiftByUser(MiChatApplication.HOST))
                .addParam("userid", otherId)
                .addParam("pagenum", String.valueOf(pagenum))
                .addParam("lasttime", lasttime)
                .addParam("mode", mode)
                .addParam("type", type)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                if (response.isSuccess() && response.getData() != null) {
                    List<OtherUserInfoGifts> otherUserInfoGifts = new ArrayList<OtherUserInfoGifts>();
                    otherUserInfoGifts = gson.fromJson(response.getData(), new TypeToken<List<OtherUserInfoGifts>>() {
                    }.getType());

                    if (response.getJsonObject().has("lasttime")) {
                        response.getJsonObject().get("lasttime").getAsString();
                    }

                    callback.onSuccess(otherUserInfoGifts);
                } else {
                    callback.onFail(response.getErrno(), response.getContent());
                }
            }
        });
    }

    /**
     * Sends only userid, to the path from RequestBuilder.forHost. On success it delivers the data
     * element as JSON text via toString. No response or error is logged here.
     */
    public void getUserGiftInfo(String userId, final DataCallback<String> callback) {
        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, RequestBuilder.getInstance().forHost(MiChatApplication.HOST)).addParam("userid", userId).build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                if (response.isSuccess() && response.getData() != null) {
                    // toString on a Gson JsonElement yields its JSON form, so an object arrives as
                    // a string such as {"a":1}, not as a parsed bean.
                    callback.onSuccess(response.getData().toString());
                } else {
                    callback.onFail(response.getErrno(), response.getContent());
                }
            }
        });
    }

    /**
     * Fetches the gift list for a mode and caches it. Several stores are updated only when the
     * body parses into a GiftsListsInfo.
     */
    public void getGiftsListByUser(String lasttime, String mode, String userid, final DataCallback<GiftsListsInfo> callback) {
        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().getGiftsListByMode(MiChatApplication.HOST))
                .addParam("mode", mode)
                .addParam("userid", userid)
                .addParam("lasttime", lasttime)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                if (response.isSuccess() && response.getData() != null) {

                    // PaseJsonData receives the whole raw body, not just the data element that was
                    // null-checked above.
                    GiftsListsInfo info = GiftsListsInfo.PaseJsonData(content);
                    if (info != null) {
                        // The raw body is cached under GIFTS_LIST_URL plus the mode, so each mode
                        // has its own entry. A second fetch for the same mode overwrites it.
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                                .saveString(HostConfig.GiftUrls.GIFTS_LIST_URL + mode, content);
                        // The fetch time in epoch milliseconds goes into the same table under
                        // lastGiftTimeKey plus mode, so the list and its age can be read back
                        // together.
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                                .put(PreferenceStore.lastGiftTimeKey + mode, System.currentTimeMillis());

                        String baseUrl = info.base;

                        PreferenceStore sysSetting = new PreferenceStore(PreferenceStore.sysSettingKey);
                        // info.base is written to the separate sysSettingKey table under
                        // "gifttag_url", where any reader of that key gets the most recent list's
                        // base.
                        sysSetting.saveString("gifttag_url", baseUrl);


                        // Only for the liveNewType mode is the body also handed to
                        // LiveRoomUtils.cacheQueryTime under "query_gift_time".
                        if (PickerDialogFactory.liveNewType.equals(mode)) {
                            LiveRoomUtils.cacheQueryTime("query_gift_time", content);
                        }

                    }

                    // Reached even when parsing returned null, so callers must handle a null info
                    // on success.
                    callback.onSuccess(info);
                } else {
                    callback.onFail(response.getErrno(), response.getContent());
                }
            }
        });
    }

    /**
     * Queries the list by time window, adding fromuserid, timetype and type. Its result goes to
     * the same per-mode cache key as getGiftsListByUser, so whichever of the two answered last is
     * what that key holds.
     */
    public void getGiftsListByTime(String timetype, String mode, String userid, String fromuserid, String type, final DataCallback<GiftsListsInfo> callback) {
        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().getGiftsListByMode(MiChatApplication.HOST))
                .addParam("mode", mode)
                .addParam("userid", userid)
                .addParam("fromuserid", fromuserid)
                .addParam("timetype", timetype)
                .addParam("type", type)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                if (response.isSuccess() && response.getData() != null) {


                    // This path writes the body before parsing, and does so whether or not it
                    // parses. It stores no timestamp and no base URL.
                    PreferenceStore localCache = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                    localCache.saveString(HostConfig.GiftUrls.GIFTS_LIST_URL + mode, content);
                    GiftsListsInfo info = GiftsListsInfo.PaseJsonData(content);
                    callback.onSuccess(info);
                } else {
                    callback.onFail(response.getErrno(), response.getContent());
                }
            }
        });
    }

    /**
     * Sends a gift with the continue flag fixed at "1" and otherwise forwards every argument
     * unchanged.
     */
    public void sendGiftRecordShort(String userid, String otherid, String giftId, String giftnum, String immode, String timetype, final DataCallback<SendGiftBean> callback) {
        sendGiftRecord(userid, otherid, giftId, giftnum, "1", immode, timetype, callback);
    }

    public void sendGiftRecord(String userid, String otherid, String giftId, String giftnum, String coninue, String immode, String timetype, final DataCallback<SendGiftBean> callback) {

        // Leaves the record id empty, so the request carries an empty otherid parameter.
        sendGiftRecordFull(userid, otherid, giftId, giftnum, coninue, "", immode, timetype, callback);


    }


    /**
     * The arguments are not sent under their own names: userid goes out as giftRecord, otherid as
     * userid and recoedId as otherid. giftnum is sent as count.
     */
    public void sendGiftRecordFull(String userid, String otherid, String giftId, String giftnum, String coninue, String recoedId, String immode, String timetype, final DataCallback<SendGiftBean> callback) {
        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().sendGift(MiChatApplication.HOST))
                .addParam("giftRecord", userid)
                .addParam("userid", otherid)
                .addParam("giftid", giftId)
                .addParam("otherid", recoedId)
                .addParam("count", giftnum)
                .addParam("continue", coninue)
                .addParam("immode", immode)
                .addParam("timetype", timetype)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                // The success branch does not check for data. When data is null Gson returns null,
                // and onSuccess then receives null.
                if (response.isSuccess()) {

                    SendGiftBean info = gson.fromJson(response.getData(), SendGiftBean.class);
                    callback.onSuccess(info);
                } else if (!response.isSuccess()) {
                    // This is a substring test on the raw body. It also matches if "gotourl"
                    // appears anywhere else in the text, for example inside an error message.
                    if (content.contains("gotourl")) {

                        try {
                            // The server errno is kept while the message is replaced by the
                            // decoded URL, so callers read the second onFail argument as a link in
                            // this case.
                            String gotoUrl = UrlDecoder.decode(response.getData().getAsJsonObject().get("gotourl").getAsString());
                            callback.onFail(response.getErrno(), gotoUrl);
                        } catch (Exception e) {
                            // Reached when data is not an object, has no gotourl field or the
                            // value fails to decode. The fixed text means "data parse error" and
                            // carries code -1 instead of the server errno.
                            callback.onFail(-1, "解析数据错误");

                        }

                    } else {
                        callback.onFail(response.getErrno(), response.getContent());
                    }


                }
            }
        });
    }


    /**
     * Confirms a pending gift with multCount fixed at "1".
     */
    public void sendGiftConfirm(String giftRecord, String confirm, String userid, String giftid, String giftnum, String immode, String timetype, final DataCallback<SendGiftBean> callback) {
        sendGiftConfirmFull(giftRecord, confirm, userid, giftid, giftnum, "1", immode, timetype, callback);

    }


    /**
     * Sends giftRecord as given together with confirm and multCount. Unlike sendGiftRecordFull, it
     * sends no continue or otherid parameter. It posts to the same sendGift path and maps the
     * response the same way.
     */
    public void sendGiftConfirmFull(String giftRecord, String confirm, String userid, String giftid, String giftnum, String multCount, String immode, String timetype, final DataCallback<SendGiftBean> callback) {
        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().sendGift(MiChatApplication.HOST))
                .addParam("giftRecord", giftRecord)
                .addParam("userid", userid)
                .addParam("giftid", giftid)
                .addParam("count", giftnum)
                .addParam("multCount", multCount)
                .addParam("immode", immode)
                .addParam("timetype", timetype)
                .addParam("confirm", confirm)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                if (response.isSuccess()) {

                    SendGiftBean info = gson.fromJson(response.getData(), SendGiftBean.class);
                    callback.onSuccess(info);
                } else if (!response.isSuccess()) {

                    if (content.contains("gotourl")) {

                        try {
                            String gotoUrl = UrlDecoder.decode(response.getData().getAsJsonObject().get("gotourl").getAsString());
                            callback.onFail(response.getErrno(), gotoUrl);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");

                        }

                    } else {
                        callback.onFail(response.getErrno(), response.getContent());
                    }


                }
            }
        });
    }

    /**
     * Sends a room gift with multCount fixed at "1".
     */
    public void sendGiftToRoom(String userid, String giftid, String giftnum, String immode, String timetype, String roomId, String msgkeys, final DataCallback<SendGiftBean> callback) {
        sendGiftToRoomFull(userid, giftid, giftnum, "1", immode, timetype, roomId, msgkeys, callback);
    }

    /**
     * msgkeys is sent as giftRecord and roomId as room_id. The response mapping, including the
     * gotourl case, matches the other send methods.
     */
    public void sendGiftToRoomFull(String userid, String giftid, String giftnum, String multCount, String immode, String timetype, String roomId, String msgkeys, final DataCallback<SendGiftBean> callback) {
        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().sendGift(MiChatApplication.HOST))
                .addParam("giftRecord", msgkeys)
                .addParam("userid", userid)
                .addParam("giftid", giftid)
                .addParam("count", giftnum)
                .addParam("multCount", multCount)
                .addParam("immode", immode)
                .addParam("timetype", timetype)
                .addParam("room_id", roomId)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                if (response.isSuccess()) {

                    SendGiftBean info = gson.fromJson(response.getData(), SendGiftBean.class);
                    callback.onSuccess(info);
                } else if (!response.isSuccess()) {

                    if (content.contains("gotourl")) {

                        try {
                            String gotoUrl = UrlDecoder.decode(response.getData().getAsJsonObject().get("gotourl").getAsString());
                            callback.onFail(response.getErrno(), gotoUrl);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");

                        }

                    } else {
                        callback.onFail(response.getErrno(), response.getContent());
                    }


                }
            }
        });
    }


    /**
     * giftid is sent as userid, otherid as honorid and giftnum as multi_gift. immode is fixed to
     * PickerDialogFactory.medalsType.
     */
    public void sendHonorGift(String giftid, String otherid, String giftnum, final DataCallback<SendGiftBean> callback) {
        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().sendGift(MiChatApplication.HOST))
                .addParam("userid", giftid)
                .addParam("honorid", otherid)
                .addParam("multi_gift", giftnum)
                .addParam("immode", PickerDialogFactory.medalsType)
                .addParam("giftRecord", UserSession.getUserid() + "" + System.currentTimeMillis())
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                // Unlike most methods here, transport errors are passed on without being logged.
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                if (response.isSuccess()) {
                    SendGiftBean info = gson.fromJson(response.getData(), SendGiftBean.class);
                    // The honor id is not read from the response. It is copied from the argument
                    // so the caller can tell which honor the result belongs to. When the data is
                    // absent, the bean passed to onSuccess is null.
                    if (info != null) {
                        info.honorid = otherid;
                    }
                    callback.onSuccess(info);
                } else if (!response.isSuccess()) {
                    if (content.contains("gotourl")) {

                        try {
                            String gotoUrl = UrlDecoder.decode(response.getData().getAsJsonObject().get("gotourl").getAsString());
                            callback.onFail(response.getErrno(), gotoUrl);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");

                        }

                    } else {
                        callback.onFail(response.getErrno(), response.getContent());
                    }


                }
            }
        });
    }


    /**
     * Uploads a custom gift image as a multipart attachment named after the file. file is
     * dereferenced for its name, so it must not be null.
     */
    public void addCustomGiftWithImage(String mode, String name, int price, int giftid, File file, final DataCallback<String> callback) {
        String sendPrice = String.valueOf(price);
        String sendGiftid = "";
        // -1 means no existing gift, and the giftid parameter is then sent empty. For example,
        // giftid 7 is sent as "7" and -1 as "". price 50 is sent as "50".
        if (giftid != -1) {
            sendGiftid = String.valueOf(giftid);
        }

        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().addCustomGift(MiChatApplication.HOST)).addParam("mode", mode).addParam("name", name).addParam("price", sendPrice).addParam("giftid", sendGiftid)
                .addParam("attachment", file.getName(), file)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);

            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                // Transport failures report the fixed text "customization failed" in place of the
                // exception text.
                callback.onFail(-1, "定制失败");
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                if (response.isSuccess()) {
                    // Success passes response.getContent(), the same accessor that supplies the
                    // failure message below, not the data element.
                    callback.onSuccess(response.getContent());
                } else {
                    callback.onFail(response.getErrno(), response.getContent());
                }

            }
        });


    }

    /**
     * Same request and callbacks as addCustomGiftWithImage, without the attachment, so the mode,
     * name, price and giftid rules there apply here too.
     */
    public void addCustomGift(String mode, String name, int price, int giftid, final DataCallback<String> callback) {
        String sendPrice = String.valueOf(price);
        String sendGiftid = "";
        if (giftid != -1) {
            sendGiftid = String.valueOf(giftid);
        }

        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().addCustomGift(MiChatApplication.HOST)).addParam("mode", mode).addParam("name", name).addParam("price", sendPrice).addParam("giftid", sendGiftid)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);

            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, "定制失败");
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                if (response.isSuccess()) {
                    callback.onSuccess(response.getContent());
                } else {
                    callback.onFail(response.getErrno(), response.getContent());
                }

            }
        });


    }


    /**
     * Joins the ids with commas and posts them as ids to the deleteCustomGift path. listIds must
     * not be null, because the loop dereferences it.
     */
    public void queryGiftIds(List<String> listIds, final DataCallback<String> callback) {
        StringBuffer buffer = new StringBuffer();
        for (String id : listIds) {
            buffer.append(id);
            buffer.append(",");
        }
        // For ["3","8"] the buffer holds "3,8,", which the trim below turns into "3,8". An empty
        // list gives "", the trim is skipped and ids is sent empty.
        String sendIds = buffer.toString();
        // drop the trailing comma
        if (!TextUtils.isEmpty(sendIds) && sendIds.length() > 0) {
            sendIds = sendIds.substring(0, sendIds.length() - 1);
        }
        HttpRequest versionUrl = ApiUrls.getUrl();
        post(versionUrl, GiftApi.getInstance().deleteCustomGift(MiChatApplication.HOST))
                .addParam("ids", sendIds)
                .build().enqueue(new HttpCallback() {
            @Override
            public void onResponse(Object response, long timestampHeader) {
                handleResponse((String) response, timestampHeader);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String content, long time) {
                Logger2.log("response=" + content);
                ApiResponse2 response = ApiRequest2.parseResponse(content);
                // No data check is made. The content text is passed to the caller as the result.
                if (response.isSuccess()) {

                    callback.onSuccess(response.getContent());
                } else {
                    callback.onFail(response.getErrno(), response.getContent());
                }
            }
        });
    }
}
