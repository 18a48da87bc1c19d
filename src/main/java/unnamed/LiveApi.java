/*
 * Sends the live-room and trend requests as form posts through one shared singleton. Each method
 * builds its address through post(path), adds its params and executes with one of four reply
 * adapters. body parses the whole reply into a class, content hands on the envelope's content
 * text, whole hands on the raw reply text, and envelope hands on the parsed envelope whatever its
 * errno. In body, content and whole, a non-success envelope becomes onFail(errno, content); in
 * every adapter, a transport failure becomes onFail(-1, exception text).
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.mm.michat.zego.model.LiveMountsEntity;
import com.mm.michat.zego.model.MineMedalEntity;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.model.TrendDetailEntity;

import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.zego.model.AllMineMountsEntity;

import java.lang.reflect.Array;
import java.util.List;

import okhttp3.Call;

/**
 * The live-room requests (room list, create/join/exit, PK and link-mic signals, online and
 * contribution lists, wishes, boxes, red envelopes, mount shop, labels, cover photos) and the
 * trend detail and comment requests. Each posts to HOST under the path named beside it; replies
 * are the backend envelope ({@code errno, content, data}), parsed into the type the caller reads.
 */
public class LiveApi extends ApiRequest2 {

    /**
     * Built eagerly when the class loads; getInstance, getApi and getLinkApi all return it, so
     * every caller shares this one object and its inherited gson.
     */
    private static final LiveApi INSTANCE = new LiveApi();

    public static LiveApi getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static LiveApi getApi() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static LiveApi getLinkApi() {
        return INSTANCE;
    }

    /**
     * Joins protocol, host, port and path, e.g. "/live/open_box.php" gives PROTOCOL + HOST + ":" +
     * PORT + "/live/open_box.php"; HOST is read on each call, so a changed host applies to the
     * next request.
     */
    private static String url(String path) {
        return HostConfig.PROTOCOL + MiChatApplication.HOST + ":" + HostConfig.PORT + path;
    }

    /**
     * Every request here starts with this call except getFollowStatus, which builds its address
     * itself so it can report that address on error.
     */
    private HttpRequest post(String path) {
        return createRequest(ApiUrls.getBaseUrl(), url(path));
    }

    /**
     * Turns null into "" and anything else into String.valueOf, e.g. a null pagenum gives "" and 2
     * gives "2", so addParam is never handed null.
     */
    private static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    // ---------------------------------------------------------------- room lists

    public void getLiveList(String key, LiveListReqParam param, int type, DataCallback<LiveListReqParam> callback) {
        // The reply is parsed whole into a new LiveListReqParam, not into param; param supplies
        // only pagenum.
        post("/live/get_live_list.php")
                .addParam("key", key)
                .addParam("pagenum", str(param.pagenum))
                .addParam("type", str(type))
                .build().execute(body(LiveListReqParam.class, callback));
    }

    /**
     * Defaults key to "" and type to 0.
     */
    public void getLiveList(LiveListReqParam param, DataCallback<LiveListReqParam> callback) {
        getLiveList("", param, 0, callback);
    }

    @SuppressWarnings("unchecked")
    public void loadLiveList(LiveListReqParam param, DataCallback callback) {
        // Same request as above; the raw callback is passed to the typed overload, hence the
        // unchecked warning.
        getLiveList("", param, 0, callback);
    }

    /** The anchors list of the room's drawer. */
    @SuppressWarnings("unchecked")
    public void getHostList(String key, LiveListReqParam param, int type, DataCallback callback) {
        // Same endpoint and parsing as getLiveList; only the caller's key and type differ.
        getLiveList(key, param, type, callback);
    }

    // ---------------------------------------------------------------- rooms

    public void createRoom(String userid, String anchor, String title, String cover, String desc, String mode, DataCallback<String> callback) {
        // On success the callback gets the envelope's content text, not its data.
        post("/live/create_room.php")
                .addParam("userid", userid).addParam("anchor", anchor).addParam("title", title)
                .addParam("cover", cover).addParam("desc", desc).addParam("mode", mode)
                .build().execute(content(callback));
    }

    /** A blind-date room ("xiangqin"). */
    public void createXiangqinRoom(String userid, String anchor, String title, String cover, String desc, String mode, DataCallback<String> callback) {
        // Identical to createRoom except for the extra room_type param.
        post("/live/create_room.php")
                .addParam("userid", userid).addParam("anchor", anchor).addParam("title", title)
                .addParam("cover", cover).addParam("desc", desc).addParam("mode", mode)
                .addParam("room_type", "xiangqin")
                .build().execute(content(callback));
    }

    public void joinRoom(String roomId, String userid, String username, String avatar, String location, DataCallback<ApiResponse2> callback) {
        // username is sent as nickname and avatar as headpho. The envelope is handed on even when
        // errno reports failure, so the caller must check it.
        post("/live/join_room.php")
                .addParam("room_id", roomId).addParam("userid", userid).addParam("nickname", username)
                .addParam("headpho", avatar).addParam("location", location)
                .build().execute(envelope(callback));
    }

    /** Leaves the room; its own anchor closes it. The whole reply (for the anchor, data: watch_num, recv_total). */
    public void exitRoom(String anchor, String roomId, DataCallback<String> callback) {
        // The callback gets the raw reply text and parses data itself.
        post("/live/exit_room.php").addParam("anchor", anchor).addParam("room_id", roomId).build().execute(whole(callback));
    }

    /** Tells the backend that the anchor's room was created, with its mode and PK settings. */
    public void reportCreate(String roomId, String anchorMode, String anchorPk, String anchorPkMode, String anchorPkSwitch, DataCallback<String> callback) {
        // All five settings go out as strings exactly as given; the callback gets the raw reply
        // text.
        post("/live/report_create.php")
                .addParam("room_id", roomId).addParam("anchor_mode", anchorMode).addParam("anchor_pk", anchorPk)
                .addParam("anchor_pk_mode", anchorPkMode).addParam("anchor_pk_switch", anchorPkSwitch)
                .build().execute(whole(callback));
    }

    /** Tells the backend this user is in the room; the whole reply is handed on (its data: the member's state in the room). */
    public void reportJoinRoom(String userid, String roomId, DataCallback<String> callback) {
        post("/live/report_join_room.php").addParam("userid", userid).addParam("room_id", roomId).build().execute(whole(callback));
    }

    /** Tells the backend that joining the room failed, with the error and the number of streams. */
    public void reportJoinFailed(String anchor, String roomId, String errorCode, Object streams) {
        // Counted by reflection, so any array type works, e.g. a String[3] gives "3"; null or a
        // non-array such as a List gives "0".
        int count = streams != null && streams.getClass().isArray() ? Array.getLength(streams) : 0;
        // content(null) still parses the reply but notifies no one; content checks for a null
        // callback on both paths.
        post("/live/report_join_failed.php")
                .addParam("anchor", anchor).addParam("room_id", roomId).addParam("error_code", errorCode)
                .addParam("stream_count", str(count))
                .build().execute(content(null));
    }

    // ---------------------------------------------------------------- link mic and PK

    public void linkAction(String roomId, String action, String userId, DataCallback<ApiResponse2> callback) {
        // The callback gets the parsed envelope whatever its errno, so the caller decides success
        // from it.
        post("/live/link_action.php").addParam("room_id", roomId).addParam("action", action).addParam("userid", userId)
                .build().execute(envelope(callback));
    }

    public void startAudienceLink(String roomId, String key, String anchor, DataCallback<String> callback) {
        post("/live/start_audience_link.php").addParam("room_id", roomId).addParam("key", key).addParam("anchor", anchor)
                .build().execute(content(callback));
    }

    /**
     * stream is sent as stream_id and linkStream as link_stream_id.
     */
    public void sendCancelLink(String roomId, String stream, String linkStream, String userid, int type, DataCallback<String> callback) {
        post("/live/cancel_link.php")
                .addParam("room_id", roomId).addParam("stream_id", stream).addParam("link_stream_id", linkStream)
                .addParam("userid", userid).addParam("type", str(type))
                .build().execute(content(callback));
    }

    public void setLinkSwitch(int state, DataCallback<String> callback) {
        // Sends only the state, with no room or user id; the callback gets the raw reply text.
        post("/live/set_link_switch.php").addParam("state", str(state)).build().execute(whole(callback));
    }

    /**
     * Argument order is room, stream, target room, target stream, then be_invite.
     */
    public void startPk(String roomId, String streamId, String toRoomId, String toStreamId, String beInvite, DataCallback<String> callback) {
        post("/live/start_pk.php")
                .addParam("room_id", roomId).addParam("stream_id", streamId)
                .addParam("to_room_id", toRoomId).addParam("to_stream_id", toStreamId)
                .addParam("be_invite", beInvite)
                .build().execute(content(callback));
    }

    /**
     * Same first five arguments as startPk, then the user and an int type.
     */
    public void sendEndPk(String roomId, String streamId, String toRoomId, String toStreamId, String beInvite, String userid, int type, DataCallback<String> callback) {
        post("/live/end_pk.php")
                .addParam("room_id", roomId).addParam("stream_id", streamId)
                .addParam("to_room_id", toRoomId).addParam("to_stream_id", toStreamId)
                .addParam("be_invite", beInvite).addParam("userid", userid).addParam("type", str(type))
                .build().execute(content(callback));
    }

    /**
     * Argument order differs from startPk: the target room comes second, before the two stream
     * ids.
     */
    public void sendCancelPublish(String roomId, String toRoomId, String streamId, String toStreamId, String userid, int type, DataCallback<String> callback) {
        post("/live/cancel_publish.php")
                .addParam("room_id", roomId).addParam("to_room_id", toRoomId)
                .addParam("stream_id", streamId).addParam("to_stream_id", toStreamId)
                .addParam("userid", userid).addParam("type", str(type))
                .build().execute(content(callback));
    }

    // ---------------------------------------------------------------- members and ranks

    @SuppressWarnings("unchecked")
    public void getOnlineTopMemberList(final LiveOnlineMemberEntityReqParam param, String type, String anchorId, String roomId, DataCallback callback) {
        // the reply fills the caller's param (RoomFragment reads the counts and prize from it) and is handed on as it
        Gson filling = gson.newBuilder().registerTypeAdapter(LiveOnlineMemberEntityReqParam.class,
                (InstanceCreator<LiveOnlineMemberEntityReqParam>) t -> param).create();
        // The filling Gson comes from the shared gson's builder, so it keeps its settings. Gson
        // writes only the fields present in the reply, so fields of param that the reply omits
        // keep their earlier values.
        post("/live/get_online_member.php")
                .addParam("type", type).addParam("anchor", anchorId).addParam("room_id", roomId)
                .build().execute(body(filling, LiveOnlineMemberEntityReqParam.class, callback));
    }

    public void getDevoteTopMember(DevoteTopMemberInfoReqParam param, DataCallback<DevoteTopMemberInfoReqParam> callback) {
        // Reads the anchor and room from param; a null getter becomes "" through str.
        getDevoteTopMember(param, str(param.getAnchor()), str(param.getRoom_id()), callback);
    }

    public void getDevoteTopMember(DevoteTopMemberInfoReqParam param, String anchorId, String roomId, DataCallback<DevoteTopMemberInfoReqParam> callback) {
        // Unlike getOnlineTopMemberList, the reply is parsed into a new
        // DevoteTopMemberInfoReqParam, and param only supplies the query fields.
        post("/live/get_devote_top_member.php").addParam("anchor", anchorId).addParam("room_id", roomId)
                .addParam("datatype", str(param.getDatatype())).addParam("timetype", str(param.getTimetype()))
                .addParam("pagenum", str(param.pagenum))
                .build().execute(body(DevoteTopMemberInfoReqParam.class, callback));
    }

    @SuppressWarnings("unchecked")
    public void queryUserInfo(String roomId, String anchorId, String userid, DataCallback callback) {
        // The looked-up user goes out as to_userid; the whole reply is parsed into
        // LiveCheckUserInfoEntity.
        post("/live/check_user_info.php").addParam("room_id", roomId).addParam("anchor", anchorId).addParam("to_userid", userid)
                .build().execute(body(LiveCheckUserInfoEntity.class, callback));
    }

    public void checkUserInfo(String roomId, String anchorId, String userid, DataCallback callback) {
        // Alias of queryUserInfo.
        queryUserInfo(roomId, anchorId, userid, callback);
    }

    /** Whether this user follows the other: the whole reply (its data.isfollow "Y"/"N") is handed on. */
    public void getFollowStatus(String userid, final ResultCallback<String> callback) {
        // The address is kept so both failure paths can report which URL failed; ResultCallback's
        // onError takes that address before errno and text.
        final String address = url("/live/get_follow_status.php");
        createRequest(ApiUrls.getBaseUrl(), address).addParam("userid", userid).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess((String) response);
                } else {
                    // A non-success envelope reports its own errno and content.
                    callback.onError(address, apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // A transport failure reports -1 and the exception text.
                callback.onError(address, -1, e.toString());
            }
        });
    }

    // ---------------------------------------------------------------- gifts, boxes, envelopes, mounts

    @SuppressWarnings("unchecked")
    public void getWishGiftList(String anchorId, int type, DataCallback callback) {
        // The whole reply is parsed into WishResponse, so its fields follow the reply's top level.
        post("/live/get_wish_gift_list.php").addParam("anchor", anchorId).addParam("type", str(type))
                .build().execute(body(WishResponse.class, callback));
    }

    @SuppressWarnings("unchecked")
    public void openBox(String boxId, DataCallback callback) {
        post("/live/open_box.php").addParam("box_id", boxId).build().execute(body(OpenLiveBoxEntity.class, callback));
    }

    /** Receives the online treasure box chestId; the reply holds the next box. */
    public void receiveOnlineBox(String chestId, DataCallback<OpenOnLineBoxEntity> callback) {
        post("/live/receive_online_box.php").addParam("chest_id", chestId).build().execute(body(OpenOnLineBoxEntity.class, callback));
    }

    @SuppressWarnings("unchecked")
    public void openRedEnvelope(RedEnvelopesEntity envelope, DataCallback callback) {
        // The whole entity is serialized by the shared gson into one JSON string and sent as the
        // single envelope field.
        post("/live/open_red_envelope.php").addParam("envelope", gson.toJson(envelope))
                .build().execute(body(RedEnvelopesEntity.class, callback));
    }

    /** Sends a red envelope of money coins (one of hongbao_info.price_option) into the room; the reply's content is the notice. */
    public void sendRedEnvelope(String roomId, int money, DataCallback<String> callback) {
        // The amount goes out as decimal text, e.g. 100 becomes "100".
        post("/live/send_red_envelope.php").addParam("room_id", roomId).addParam("money", str(money)).build().execute(content(callback));
    }

    /** Grabs a share of the room's envelope envelopesId; the reply holds the envelope with the share got (hongbao[0].num). */
    public void robRedEnvelope(String roomId, String envelopesId, DataCallback<RedEnvelopesEntity> callback) {
        post("/live/rob_red_envelope.php").addParam("room_id", roomId).addParam("envelopes_id", envelopesId)
                .build().execute(body(RedEnvelopesEntity.class, callback));
    }

    /** The mount animation files (murl, size) to cache; type 0 = all (not sent: the list has no filter). */
    public void fetchMounts(int type, DataCallback<LiveMountsEntity> callback) {
        // The path comes from ApiPaths.LIVE_GET_MOUNTS_LIST, and the request carries no params.
        post(ApiPaths.LIVE_GET_MOUNTS_LIST).build().execute(body(LiveMountsEntity.class, callback));
    }

    @SuppressWarnings("unchecked")
    public void fetchMountShop(String productId, DataCallback callback) {
        post("/live/get_mount_shop.php").addParam("product_id", productId).build().execute(body(MountShopEntity.class, callback));
    }

    public void updateHourMount(String id, DataCallback<String> callback) {
        post("/live/update_hour_mount.php").addParam("id", id).build().execute(content(callback));
    }

    @SuppressWarnings("unchecked")
    public void fetchLiveActivity(String roomId, String anchorId, String edition, DataCallback callback) {
        // edition is passed through as given.
        post("/live/get_live_activity.php").addParam("room_id", roomId).addParam("anchor", anchorId).addParam("edition", edition)
                .build().execute(body(LiveActivityEntity.class, callback));
    }

    // ---------------------------------------------------------------- room moderation

    /** Kicks (type 4100) or mutes (4101) a member of the room; the caller reads the reply's envelope (errno 0 = done). */
    public void operateMember(String userId, String roomId, String type, String pointId, String reason, DataCallback<ApiResponse2> callback) {
        // The target user goes out as to_userid and pointId as anchor. The envelope is handed on
        // whatever its errno.
        post(ApiPaths.LIVE_OPERATE_MEMBER).addParam("room_id", roomId).addParam("to_userid", userId).addParam("type", type)
                .addParam("anchor", pointId).addParam("reason", reason)
                .build().execute(envelope(callback));
    }

    /** Makes the user an admin of the room (state "1") or takes it back; the caller reads the reply's envelope. */
    public void operateAdmin(String roomId, String userId, String state, DataCallback<ApiResponse2> callback) {
        // Only a transport failure reaches onFail; every parsed reply goes to onSuccess.
        post(ApiPaths.LIVE_OPERATE_ADMIN).addParam("room_id", roomId).addParam("to_userid", userId).addParam("state", state)
                .build().execute(envelope(callback));
    }

    // ---------------------------------------------------------------- labels, cover, messages, protocol

    public void fetchLabels(DataCallback<String> callback) {
        post("/live/get_live_labels.php").build().execute(content(callback));
    }

    public void uploadLabel(String labels, DataCallback<String> callback) {
        // Sends the caller's string as one label field, formatted however the caller built it.
        post("/live/set_live_label.php").addParam("label", labels).build().execute(content(callback));
    }

    /** The cover photo of the given kind ("1" live, "3" blind date): the whole reply (data: cover_img, cover_ver, title). */
    public void getLiveCoverPhoto(String type, DataCallback<String> callback) {
        post("/live/get_cover_photo.php").addParam("type", type).build().execute(whole(callback));
    }

    /** The live cover photo (kind "1"): the whole reply, its data holding cover_img, cover_ver and title. */
    public void getLiveCoverPhoto(DataCallback<String> callback) {
        getLiveCoverPhoto("1", callback);
    }

    public void uploadMessage(String anchor, String roomId, String messageId, String data, DataCallback<String> callback) {
        // messageId is sent as msg_id, and data is sent as given.
        post("/live/upload_message.php").addParam("anchor", anchor).addParam("room_id", roomId)
                .addParam("msg_id", messageId).addParam("data", data)
                .build().execute(content(callback));
    }

    @SuppressWarnings("unchecked")
    public void requestStatus(String type, String scene, DataCallback callback) {
        // The whole reply is parsed into ProtocolResult.
        post("/live/get_protocol_status.php").addParam("type", type).addParam("scene", scene)
                .build().execute(body(ProtocolResult.class, callback));
    }

    // ---------------------------------------------------------------- trends and comments

    @SuppressWarnings("unchecked")
    public void getTrendDetail(String trendId, final DataCallback callback) {
        // Uses its own callback because only the envelope's data member is parsed into
        // TrendsModel, whereas body parses the full text.
        post("/trends/get_trend.php").addParam("trendid", trendId).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                // A success envelope with null data still goes to onFail, carrying the envelope's
                // own errno and content.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    callback.onSuccess(gson.fromJson(apiResponse.getData(), TrendsModel.class));
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }
        });
    }

    public void fetchTrendDetail(String trendId, DataCallback callback) {
        // Alias of getTrendDetail.
        getTrendDetail(trendId, callback);
    }

    public void getComments(String trendId, String lastId, DataCallback<TrendDetailEntity> callback) {
        // lastId is passed as lastid to page through the comments; the whole reply is parsed into
        // TrendDetailEntity.
        post("/trends/get_comments.php").addParam("trendid", trendId).addParam("lastid", lastId)
                .build().execute(body(TrendDetailEntity.class, callback));
    }

    @SuppressWarnings("unchecked")
    public void fetchDiscussList(String trendId, String lastId, DataCallback callback) {
        // Alias of getComments; the raw callback makes this unchecked.
        getComments(trendId, lastId, callback);
    }

    /** Posts a comment; the caller reads the reply's envelope (−8888: sign in first). */
    @SuppressWarnings("unchecked")
    public void postComment(String trendId, String content, DataCallback callback) {
        // Only a transport failure reaches onFail; error codes arrive inside the envelope passed
        // to onSuccess.
        post("/trends/post_comment.php").addParam("trendid", trendId).addParam("content", content)
                .build().execute(envelope(callback));
    }

    // ---------------------------------------------------------------- mine mounts (shells)

    /**
     * The signed-in user's mounts, the AllMineMountsEntity rows of the reply's data. The code names no path for this
     * list; "/live/get_mine_mounts.php" is a guess beside the other mount paths.
     */
    public void fetchMineMounts(final DataCallback<List<AllMineMountsEntity>> callback) {
        // Uses its own callback because data is a list; the TypeToken subclass carries the generic
        // type List<AllMineMountsEntity> that a Class object cannot.
        post("/live/get_mine_mounts.php").build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                // All three checks must hold: data that is missing or an object sends onFail with
                // the envelope's errno, while an empty array gives onSuccess with an empty list.
                if (apiResponse.isSuccess() && apiResponse.getData() != null && apiResponse.getData().isJsonArray()) {
                    List<AllMineMountsEntity> mounts = gson.fromJson(apiResponse.getData(), new TypeToken<List<AllMineMountsEntity>>() {
                    }.getType());
                    callback.onSuccess(mounts);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }
        });
    }

    // ---------------------------------------------------------------- lucky wheel (shells)

    /**
     * The lucky wheel page of the room (the wheels, their spin buttons, the user's coins and coupons,
     * the latest winners) as LuckWheelResponse. The code names no path for it; "/live/get_luck_wheel.php"
     * is a guess beside the other room paths.
     */
    public void fetchLuckWheel(String anchorId, String roomId, DataCallback<LuckWheelResponse> callback) {
        // The whole reply is parsed into LuckWheelResponse.
        post("/live/get_luck_wheel.php").addParam("anchor", anchorId).addParam("room_id", roomId)
                .build().execute(body(LuckWheelResponse.class, callback));
    }

    // ---------------------------------------------------------------- mine medals (shells)

    /**
     * The signed-in user's fan medals (MineMedalEntity: the medals with their anchors, the auto-wear switch, the medal
     * pages). The code names no path for it; "/live/get_mine_medal.php" is a guess beside the other room paths.
     */
    public void fetchMineMedal(DataCallback<MineMedalEntity> callback) {
        // The whole reply is parsed into MineMedalEntity.
        post("/live/get_mine_medal.php").build().execute(body(MineMedalEntity.class, callback));
    }

    /**
     * Stores the auto-wear switch (auth_wear_medal "1" on, "0" off); the callback gets the reply's content. The code names
     * no path for it; "/live/set_auth_wear_medal.php" is a guess named after the reply's field.
     */
    public void setAutoWearMedal(String authWearMedal, DataCallback<String> callback) {
        // The value is sent as given; the callback gets the envelope's content text.
        post("/live/set_auth_wear_medal.php").addParam("auth_wear_medal", authWearMedal).build().execute(content(callback));
    }

    // ---------------------------------------------------------------- reply handling

    /** Reports the whole reply parsed as the given type, or its errno and content. */
    private <T> HttpCallback body(final Class<T> type, final DataCallback<T> callback) {
        // Uses the inherited shared gson.
        return body(gson, type, callback);
    }

    /** As above, parsed by the given Gson. */
    private <T> HttpCallback body(final Gson gson, final Class<T> type, final DataCallback<T> callback) {
        return new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                // The reply is parsed twice: once into the envelope to test success, then the full
                // text into type. The target class is matched against the top level (errno,
                // content, data), not against data alone.
                ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(gson.fromJson((String) response, type));
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Any transport failure reports -1 and the exception's text.
                callback.onFail(-1, e.toString());
            }
        };
    }

    /** Reports the reply's content text, or its errno and content. */
    private static HttpCallback content(final DataCallback<String> callback) {
        // Static and null-tolerant, so a fire-and-forget request such as reportJoinFailed can pass
        // null.
        return new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                // Parsing runs before the null check, so a reply is parsed even when no one will
                // hear of it.
                ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                if (callback == null) {
                    return;
                }
                if (apiResponse.isSuccess()) {
                    // Success hands on the content text, which may be a notice rather than a
                    // payload.
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }
        };
    }

    /** Reports the whole reply text, or its errno and content. */
    private static HttpCallback whole(final DataCallback<String> callback) {
        // The caller gets the raw text on success and reads data itself, as exitRoom and
        // getLiveCoverPhoto callers do.
        return new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess((String) response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }
        };
    }

    /** Reports the parsed envelope itself, whatever its errno; a transport failure as −1. */
    private static HttpCallback envelope(final DataCallback<ApiResponse2> callback) {
        // No errno check is made here, so every caller must inspect the envelope itself; onFail
        // signals only a transport failure.
        return new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                callback.onSuccess(ApiRequest2.parseResponse((String) response));
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }
        };
    }
}
