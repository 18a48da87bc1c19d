/*
 * Sends live-video room and wish-gift requests to the server and reports each outcome through a
 * DataCallback of strings. Every request method builds a form request on the base URL plus a path
 * obtained with MiChatApplication.HOST, adds its parameters, and executes it with an anonymous
 * HttpCallback. A transport error becomes onFail with code -1 and the exception text. A server
 * reply goes through parseResponse and ends in onSuccess or in onFail with the server's errno and
 * message. Callers reach the shared object through getInstance, and the request methods keep no
 * state between calls.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;

import okhttp3.Call;

/**
 * Extends ApiRequest2 to inherit createRequest and parseResponse, which every request method below
 * depends on.
 */
public class WishGiftService extends ApiRequest2 {
    private static final String TAG = "\u6cde\u56fe\u8fab\u6266\u7597\u4f9b\u8151\u80fd";
    /**
     * Public and non-final, so code outside the class can replace or clear it; getInstance builds
     * a new one whenever it is null.
     */
    public static WishGiftService instance;

    /**
     * Creates the instance on the first call, or after the field was set to null, and returns that
     * same object on later calls.
     */
    public static WishGiftService getInstance() {
        if (instance == null) {
            instance = new WishGiftService();
        }
        return instance;
    }

    /**
     * Posts the two leading arguments plus room_id and boy_userid to the push-video-chat path; on
     * success the caller gets the raw response body, not just its content field.
     */
    public void requestBoyWish(String user_id, String token, String room_id, String boy_userid, final DataCallback<String> callback) {
        // The path comes from LiveVideoApi's pushVideoChat, which requestRoomEntry and
        // requestPushStream also use, so these three differ only in the parameters they add.
        createRequest(ApiUrls.getBaseUrl(), LiveVideoApi.getInstance().pushVideoChat(MiChatApplication.HOST))
                .addParam("type", user_id)
                .addParam("user_id", token)
                .addParam("room_id", room_id)
                .addParam("boy_userid", boy_userid)
                .build().execute(new HttpCallback() {

            @Override
            public void onResponse(Object data, long id) {
                // The cast requires the HTTP layer to deliver the body as a String; any other type
                // throws ClassCastException here.
                handleResponse((String) data, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Logs the exception before reporting it, so transport failures leave a trace even
                // if the callback ignores them.
                Logger2.log("exception=" + e.toString());
                // Code -1 marks a transport failure, the same number some endpoints below use as a
                // server errno, so the code alone does not tell the two apart.
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                ApiResponse2 apiResponse = parseResponse(response);
                // The caller gets either the whole raw body or the errno-and-content pair, never
                // both.
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }


    /**
     * Same flow as requestBoyWish, minus the boy_userid parameter.
     */
    public void requestRoomEntry(String user_id, String token, String room_id, final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), LiveVideoApi.getInstance().pushVideoChat(MiChatApplication.HOST))
                .addParam("type", user_id)
                .addParam("user_id", token)
                .addParam("room_id", room_id)
                .build().execute(new HttpCallback() {

            @Override
            public void onResponse(Object data, long id) {
                handleResponse((String) data, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                ApiResponse2 apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Sends the caller's type, user_id, push_url and room_id to the push-video-chat path; replies
     * are handled exactly as in requestRoomEntry.
     */
    public void requestPushStream(String type, String user_id, String push_url, String room_id, final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), LiveVideoApi.getInstance().pushVideoChat(MiChatApplication.HOST))
                .addParam("type", type)
                .addParam("user_id", user_id)
                .addParam("push_url", push_url)
                .addParam("room_id", room_id)
                .build().execute(new HttpCallback() {

            @Override
            public void onResponse(Object data, long id) {
                handleResponse((String) data, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                ApiResponse2 apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Looks up by number through the getVideoChatList path and, unlike the first three requests,
     * logs the raw body and treats errno -1 specially.
     */
    public void requestByNumber(String vid_number, final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), LiveVideoApi.getInstance().getVideoChatList(MiChatApplication.HOST))
                .addParam("number", vid_number)
                .build().execute(new HttpCallback() {

            @Override
            public void onResponse(Object data, long id) {
                handleResponse((String) data, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                // Logs the full body before parsing, so a reply that fails to parse is still
                // visible in the log.
                Logger2.log("response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                // The try covers the checks and the callbacks themselves, so if onSuccess or
                // onFail throws, the catch runs and calls onFail a second time.
                try {
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        // errno -1 reports its details in the data element
                        if (apiResponse.getErrno() == -1){
                            // When errno is -1 and data is JSON null, neither onSuccess nor onFail
                            // is called for this reply.
                            if (!apiResponse.getData().isJsonNull()){
                                // The data element is turned back into JSON text for the message;
                                // for example, an object under data arrives as its JSON string.
                                callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                            }
                        }else {
                            // Every errno other than -1 uses the content field as the message.
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback for anything thrown above: reports the parsed errno and content
                    // regardless of which step failed.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Fetches through the getVideoChatPrice path with no parameters; success passes the raw body
     * unchanged.
     */
    public void requestWishList(final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), LiveVideoApi.getInstance().getVideoChatPrice(MiChatApplication.HOST))
                .build().execute(new HttpCallback() {

            @Override
            public void onResponse(Object data, long id) {
                handleResponse((String) data, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                ApiResponse2 apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Queries room_id and user_id through the getVideoChatStreamStatus path, with the same
     * logging, errno -1 handling and catch fallback as requestByNumber.
     */
    public void requestRoomUser(String room_id, String user_id, final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), LiveVideoApi.getInstance().getVideoChatStreamStatus(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("user_id", user_id)
                .build().execute(new HttpCallback() {

            @Override
            public void onResponse(Object data, long id) {
                handleResponse((String) data, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.log("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.log("response=" + response);
                ApiResponse2 apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(response);
                    } else {
                        // errno -1 reports its details in the data element
                        if (apiResponse.getErrno() == -1){
                            // As in requestByNumber, errno -1 with a JSON-null data element
                            // produces no callback at all.
                            if (!apiResponse.getData().isJsonNull()){
                                callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                            }
                        }else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in the branch above, including one thrown by a callback, ends
                    // here with the errno and content.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }



            }
        });
    }

    /**
     * Takes its path from RelieveRequestBuilder rather than LiveVideoApi. Unlike the other
     * methods, it hands only the content field to onSuccess and does not log errors.
     */
    public void requestRelieve(String relive_type, String relieve_status, final DataCallback<String> callback) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so each parameter is
        // always a non-null string; for example (null, "1") posts relieve_type "" and
        // relieve_status "1".
        createRequest(ApiUrls.getBaseUrl(), RelieveRequestBuilder.getInstance().getRelieveUrl(MiChatApplication.HOST))
                .addParam("relieve_type", TextUtils.isEmpty(relive_type) ? "" : relive_type)
                .addParam("relieve_status", TextUtils.isEmpty(relieve_status) ? "" : relieve_status)
                .build().execute(new HttpCallback() {

            @Override
            public void onResponse(Object data, long id) {
                handleResponse((String) data, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Reports code -1 with the exception text without logging it first.
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                ApiResponse2 apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()) {
                    // Only the content field reaches the caller here, so any data element in the
                    // reply is dropped.
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

}
