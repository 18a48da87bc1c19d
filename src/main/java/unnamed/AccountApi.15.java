package unnamed;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.model.ReverseUserListInfoModel;
import com.mm.michat.home.entity.UserShortVideoModel;
import java.util.List;

import okhttp3.Call;

/*
 * 用户相关接口：个人资料、动态、短视频等
 */
public class AccountApi extends ApiRequest2 {

    private static final String TAG;
    public static AccountApi instance;

    // ==================短视频管理==================================

    /**
     * 按页查询个人页短视频
     */
    public void fetchUserShortVideos(String user_id,int pageNum, final DataCallback<UserShortVideoModel> callback) {
        // This is the same URL as fetchUserShortVideo. The only difference is the added pagenum
        // parameter.
        String url = ShortVideoApi.getInstance().getUserShortVideoUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("userid", user_id)
                .addParam("pagenum", pageNum+"")
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The response is cast to String, so the client must deliver the body as
                        // text.
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        // A transport error always reports code -1 with a fixed message. Callers
                        // can tell it apart from server errors by that code.
                        callback.onFail(-1, "网络失败");
                    }
                    // handleResponse is a plain helper of this callback, not an override. It is
                    // called only from onResponse.
                    public void handleResponse(String response, long id) {

                        // The full response body is logged on every reply.
                        Logger2.w(TAG, "response=" + response);
                        // parseResponse sits outside the try, so only the Gson step below is
                        // guarded by the catch.
                        ApiResponse2 result = parseResponse(response);
                        try {
                            // A success with null data is treated as a failure, so onSuccess never
                            // receives a model built from missing data.
                            if (result.isSuccess() && result.getData() != null) {
                                UserShortVideoModel model = gson.fromJson(result.getData(),
                                        new TypeToken<UserShortVideoModel>() {
                                        }.getType());
                                callback.onSuccess(model);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            // If the server reports success but the data does not parse into
                            // UserShortVideoModel, this still calls onFail with the server's errno
                            // and content, which may be the success values.
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });

    }

    /**
     * 查询个人页短视频
     */
    public void fetchUserShortVideo(String user_id, final DataCallback<UserShortVideoModel> callback) {
        // This is the same URL as fetchUserShortVideos, but without pagenum, so the server decides
        // which page is returned.
        String url = ShortVideoApi.getInstance().getUserShortVideoUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("userid", user_id)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }
                    public void handleResponse(String response, long id) {

                        Logger2.w(TAG, "response=" + response);
                        ApiResponse2 result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                UserShortVideoModel model = gson.fromJson(result.getData(),
                                        new TypeToken<UserShortVideoModel>() {
                                        }.getType());
                                callback.onSuccess(model);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });

    }

    /**
     * 根据用户id查询短视频
     */
    public void fetchShortVideoByUser(String user_id, final DataCallback<UserShortVideoModel> callback) {
        // This uses a different endpoint (getShortVideoUserUrl) from the two fetchUserShortVideo
        // variants. The parsing and callbacks are the same.
        String url = ShortVideoApi.getInstance().getShortVideoUserUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("userid", user_id)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }
                    public void handleResponse(String response, long id) {

                        Logger2.w(TAG, "response=" + response);
                        ApiResponse2 result = parseResponse(response);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                UserShortVideoModel model = gson.fromJson(result.getData(),
                                        new TypeToken<UserShortVideoModel>() {
                                        }.getType());
                                callback.onSuccess(model);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });

    }

    /**
     * 更新短视频，成功时回调原始响应
     */
    public void updateShortVideo(String newVideoId, String field, final DataCallback<String> callback) {
        String url = ShortVideoApi.getInstance().getUpdateShortVideoUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("newvideo_id", newVideoId)
                .addParam("field", field)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }
                    public void handleResponse(String response, long id) {

                        Logger2.w(TAG, "response=" + response);
                        ApiResponse2 result = parseResponse(response);
                        if (result.isSuccess()) {
                            // The caller gets the full raw response text, unlike
                            // updateShortVideoField, which passes only result.getContent().
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }

                    }
                });

    }

    /**
     * 编辑更新短视频的某个字段
     */
    public void updateShortVideoField(String videoId, String field,String value, final DataCallback<String> callback) {
        // This uses the same update URL as updateShortVideo, but sends video_id and value instead
        // of newvideo_id.
        String url = ShortVideoApi.getInstance().getUpdateShortVideoUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("video_id", videoId)
                .addParam("field", field)
                .addParam("value", value)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }
                    public void handleResponse(String response, long id) {

                        Logger2.w(TAG, "response=" + response);
                        ApiResponse2 result = parseResponse(response);
                        if (result.isSuccess()) {
                            // Only the server's content message is returned. The raw body is not
                            // passed on.
                            callback.onSuccess(result.getContent());
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }

                    }
                });

    }
    /**
     * 反向拨打 选择列表获取
     */
    public void fetchReverseUsers(final ReverseCallInfo reverseCallInfo, final DataCallback<ReverseCallInfo> callback) {
        // No parameters are added. The list depends only on the request built by buildRequest.
        buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getUrl(MiChatApplication.HOST)).build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object tag, long id) {
                        handleResponse((String) tag, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.e("exception=" + e.toString());
                        // Unlike the short-video calls, the exception text itself is passed as the
                        // failure message here.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String tag, long id) {
                        ApiResponse2 result = parseResponse(tag);
                        try {
                            if (result.isSuccess() && result.getData() != null) {
                                List<ReverseUserListInfoModel> list = gson.fromJson(result.getData(),
                                        new TypeToken<List<ReverseUserListInfoModel>>() {
                                        }.getType());
                                // Only the list is required. Each optional field below is copied
                                // only when its key is present, so a missing key leaves the value
                                // already held by the caller's ReverseCallInfo in place.
                                reverseCallInfo.alldataList = list;
                                if (result.getJsonObject() != null && result.getJsonObject().has("call_num"))
                                    reverseCallInfo.callNum = result.getJsonObject().get("call_num").getAsInt();

                                if (result.getJsonObject() != null && result.getJsonObject().has("talent_video_url"))
                                    reverseCallInfo.talent_video_url = result.getJsonObject().get("talent_video_url").getAsString();

                                if (result.getJsonObject() != null && result.getJsonObject().has("introduce_url"))
                                    reverseCallInfo.introduceUrl = result.getJsonObject().get("introduce_url").getAsString();

                                if (result.getJsonObject() != null && result.getJsonObject().has("web_introduce_url"))
                                    reverseCallInfo.webIntroduceUrl = result.getJsonObject().get("web_introduce_url").getAsString();

                                // The caller's own ReverseCallInfo object is filled in and handed
                                // back, not a new one. The early return keeps the shared onFail
                                // below from also firing after a success.
                                callback.onSuccess(reverseCallInfo);
                                return;
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged here and then falls through to
                            // onFail, the same as a failed or empty response.
                            e.printStackTrace();
                        }
                        // Reached when the server reports failure, when data is null, or when
                        // parsing threw.
                        callback.onFail(result.getErrno(), result.getContent());

                    }
                });
    }

    /**
     * 发起反向拨打，失败时回调原始响应
     */
    public void requestReverseCall(String toId, int type, long callId, final DataCallback<String> callback){
        String url = CallUrls.getInstance().getReverseCallUrl(MiChatApplication.HOST);
        buildRequest(ApiUrls.getBaseUrl(), url)
                .addParam("to_userid",toId)
                .addParam("type","" + type)
                .addParam("call_id","" + callId)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object tag, long id) {
                        handleResponse((String) tag, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.e("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String tag, long id) {
                        ApiResponse2 result = parseResponse(tag);
                        if (result.isSuccess()) {
                            // The raw response string is passed on success, so the caller parses
                            // whatever it needs.
                            callback.onSuccess(tag);
                        } else {
                            // The whole raw response goes to onFail, not result.getContent(), so
                            // the caller can read every field of the failure body.
                            callback.onFail(result.getErrno(), tag);
                        }
                    }
    });
    }

}
