/*
 * Sends the friend-related requests and reports each outcome through a callback. Most calls go
 * through postUser, which adds "touserid" (and "scene" when given) to a request on the friend
 * address. They also use stringCallback, which calls onSuccess with the reply's content, or onFail
 * with errno and content. Network errors arrive as onFail(-1, the exception text). The list and
 * luck loaders parse the reply with gson instead. Many public methods only forward to follow,
 * unfollow, blockUser or unblockUser, so changes belong there.
 */
package unnamed;

import com.mitera.lvzhou.bean.EveryDayLuckBean;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.RandSendUserBean;

import okhttp3.Call;

/**
 * The requests about other users: follow and unfollow (with the scene the follow came from),
 * removing a fan, blocking and unblocking, withdrawing a report, ending a friendship, a memo
 * name, the users offered for a greeting, and the day's fortune. All post to the friend
 * endpoints of FriendUrls, the other user as "touserid".
 */
public class RandomUserRequest extends ApiRequest2 {

    // ---------------------------------------------------------------- follow

    public void follow(String scene, String userid, DataCallback<String> callback) {
        // scene is sent only when it is not null; userid is not checked here.
        postUser(FriendUrls.getInstance().getFollowUserUrl(MiChatApplication.HOST), userid, scene, callback);
    }

    /**
     * followUser, requestFollow and sendRequest with a DataCallback all forward to follow.
     */
    public void followUser(String scene, String userid, DataCallback<String> callback) {
        follow(scene, userid, callback);
    }

    public void followUser(String scene, String userid, final ResultCallback<String> callback) {
        // The address is used only to label errors, because ResultCallback.onError takes the
        // failing URL along with errno and message.
        final String address = FriendUrls.getInstance().getFollowUserUrl(MiChatApplication.HOST);
        follow(scene, userid, new DataCallback<String>() {
            @Override
            public void onSuccess(String content) {
                // The reply's content text is passed through unchanged.
                callback.onSuccess(content);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // Network failures also arrive here, as errno -1 with the exception text set by
                // stringCallback.
                callback.onError(address, errno, errmsg);
            }
        });
    }

    public void requestFollow(String scene, String userid, DataCallback<String> callback) {
        follow(scene, userid, callback);
    }

    public void sendRequest(String scene, String userid, DataCallback<String> callback) {
        follow(scene, userid, callback);
    }

    public void unfollow(String userid, DataCallback<String> callback) {
        // Uses the same request shape as follow but never sends a scene. unfollowUser,
        // requestUnfollow, requestCancelFollow and cancelFollow all end up here.
        postUser(FriendUrls.getInstance().getCancelFollowUserUrl(MiChatApplication.HOST), userid, null, callback);
    }

    public void unfollowUser(String userid, DataCallback<String> callback) {
        unfollow(userid, callback);
    }

    public void requestUnfollow(String userid, DataCallback<String> callback) {
        unfollow(userid, callback);
    }

    public void requestCancelFollow(String userid, DataCallback<String> callback) {
        unfollow(userid, callback);
    }

    public void cancelFollow(String userid, DataCallback<String> callback) {
        unfollow(userid, callback);
    }

    public void removeFan(String userid, DataCallback<String> callback) {
        // Posts touserid to the follower-removal address, with no scene.
        postUser(FriendUrls.getInstance().getDeleteFollowerUserUrl(MiChatApplication.HOST), userid, null, callback);
    }

    // ---------------------------------------------------------------- block and report

    public void blockUser(String userid, DataCallback<String> callback) {
        // requestAddToBlacklist forwards here.
        postUser(FriendUrls.getInstance().getDenialUserUrl(MiChatApplication.HOST), userid, null, callback);
    }

    public void requestAddToBlacklist(String userid, DataCallback<String> callback) {
        blockUser(userid, callback);
    }

    public void unblockUser(String userid, DataCallback<String> callback) {
        // requestRemoveFromBlacklist and revoke forward here, so revoke lifts a block.
        postUser(FriendUrls.getInstance().getRevertDenialUrl(MiChatApplication.HOST), userid, null, callback);
    }

    public void requestRemoveFromBlacklist(String userid, DataCallback<String> callback) {
        unblockUser(userid, callback);
    }

    public void revoke(String userid, DataCallback<String> callback) {
        unblockUser(userid, callback);
    }

    /**
     * A page of this user's blacklist: the reply (items, lasttime, pagenum) as a PageCursor; the
     * cursor given says which page.
     */
    @SuppressWarnings("unchecked")
    public void load(PageCursor cursor, final DataCallback callback) {
        // pagenum and lasttime are read from the given cursor, so a null cursor throws a
        // NullPointerException before any request is made.
        createRequest(ApiUrls.getBaseUrl(), FriendUrls.getInstance().getDenialListUrl(MiChatApplication.HOST))
                .addParam("pagenum", String.valueOf(cursor.pagenum))
                .addParam("lasttime", String.valueOf(cursor.lasttime))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The raw reply is parsed twice: once for its status, then in full as a
                        // PageCursor whose lasttime and pagenum can be handed to the next call.
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                        if (apiResponse.isSuccess()) {
                            // The callback is a raw type, so the PageCursor reaches onSuccess
                            // unchecked and the caller must expect that type.
                            callback.onSuccess(gson.fromJson((String) response, PageCursor.class));
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // A transport failure gives errno -1 and the exception's toString text.
                        callback.onFail(-1, e.toString());
                    }
                });
    }

    /** Withdraws this user's report of the other user. */
    public void cancelReport(String userid, DataCallback<String> callback) {
        // Uses the same accusation address as accuseUser; only the type value "cancel" sets this
        // request apart from a report.
        createRequest(ApiUrls.getBaseUrl(), FriendUrls.getInstance().getAccusationUserUrl(MiChatApplication.HOST))
                .addParam("touserid", userid)
                .addParam("type", "cancel")
                .build()
                .execute(stringCallback(callback));
    }

    /** Reports a user (type "0"), a photo ("1") or a trend ("2") of the user, with the reason. */
    public void accuseUser(String userid, String type, String objectId, String reason, DataCallback<String> callback) {
        // objectId is sent as given, also for a user report where no photo or trend is named.
        createRequest(ApiUrls.getBaseUrl(), FriendUrls.getInstance().getAccusationUserUrl(MiChatApplication.HOST))
                .addParam("touserid", userid)
                .addParam("type", type)
                .addParam("objectid", objectId)
                .addParam("reason", reason)
                .build()
                .execute(stringCallback(callback));
    }

    public void relieveFriendship(String userid, DataCallback<String> callback) {
        // Ends the friendship through postUser, with no scene.
        postUser(FriendUrls.getInstance().getRelieveUserFriendlyUrl(MiChatApplication.HOST), userid, null, callback);
    }

    public void setUserMemoName(String userid, String memoName, DataCallback<String> callback) {
        // Unlike the other calls, this sends the other user as "userid", not "touserid", together
        // with the new memo name.
        createRequest(ApiUrls.getBaseUrl(), FriendUrls.getInstance().getSetUserMemoNameUrl(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("memoname", memoName)
                .build()
                .execute(stringCallback(callback));
    }

    // ---------------------------------------------------------------- recommended users, fortune

    /** The users offered for a one-tap greeting (a RandSendUserBean). */
    public void loadRandomUsers(final DataCallback<RandSendUserBean> callback) {
        // Adds no parameters of its own. The whole reply is parsed as a RandSendUserBean, not just
        // its data part.
        createRequest(ApiUrls.getBaseUrl(), FriendUrls.getInstance().getRandsendUsersUrl(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(gson.fromJson((String) response, RandSendUserBean.class));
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

    /** The users offered for a greeting, for the given page. */
    public void loadRandomUsers(DataCallback<RandSendUserBean> callback, int page) {
        loadRandomUsers(callback);
    }

    /** The users offered for a greeting, for the given page. */
    @SuppressWarnings("unchecked")
    public void fetch(final DataCallback callback, int page) {
        // The raw callback is passed on as a DataCallback of RandSendUserBean, so on success it
        // receives that type.
        loadRandomUsers(callback);
    }

    /** The users offered for a greeting, for the given page. */
    @SuppressWarnings("unchecked")
    public void request(int page, final DataCallback callback) {
        loadRandomUsers(callback);
    }

    public void loadLuck(final DataCallback<EveryDayLuckBean> callback) {
        createRequest(ApiUrls.getBaseUrl(), FriendUrls.getInstance().getFortuneInfoUrl(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                        // Only the reply's data part is parsed here. A success with null data is
                        // reported through onFail with the reply's errno and content.
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            callback.onSuccess(gson.fromJson(apiResponse.getData(), EveryDayLuckBean.class));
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

    // ---------------------------------------------------------------- common

    private void postUser(String address, String userid, String scene, DataCallback<String> callback) {
        // The request goes to ApiUrls.getBaseUrl() with the full friend address from FriendUrls,
        // and touserid is added on every call.
        HttpRequest request = createRequest(ApiUrls.getBaseUrl(), address).addParam("touserid", userid);
        // Only follow passes a scene; every other caller passes null.
        if (scene != null) {
            request.addParam("scene", scene);
        }
        request.build().execute(stringCallback(callback));
    }

    /** Reports the reply's content text, or its errno and content. */
    private static HttpCallback stringCallback(final DataCallback<String> callback) {
        // Shared by every string-result call. The callback must not be null, because both paths
        // call it without a check.
        return new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                // The reply is cast to a String. On success the content field is passed on, not
                // the whole JSON.
                ApiResponse2 apiResponse = ApiRequest2.parseResponse((String) response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Any transport exception becomes errno -1 with the exception's toString text.
                callback.onFail(-1, e.toString());
            }
        };
    }
}
