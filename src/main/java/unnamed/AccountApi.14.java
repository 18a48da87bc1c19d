package unnamed;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AccountApi extends ApiRequest2 {
    private static final String TAG = AccountApi.class.getSimpleName();
    public static AccountApi instance;

    /**
     * Fetches the cover info for the given type. The callback only gets onSuccess when the
     * response is a success and carries data. On transport errors it gets onFail(-1, ...). In
     * every other case, including a decode exception, neither callback method runs.
     */
    public void fetchSelfCover(String type, final DataCallback<SelfCoverlInfo> callback){
        createRequest(ApiUrls.getBaseUrl(), RequestBuilder2.getInstance().withHost(MiChatApplication.HOST))
                .addParam("type",type)
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);

            }

            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.info("exception="+e.toString());
                e.getMessage();
                callback.onFail(-1,e.toString());
            }
            public void handleResponse(String response,long requestCode) {
                Logger.info("response="+response);
                // Parsing happens outside the try, so an exception thrown here goes to the HTTP
                // layer rather than to the local catch.
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if(apiResponse.isSuccess()){
                        if (apiResponse.getData() != null) {
                            SelfCoverlInfo result = gson.fromJson(apiResponse.getData(), new TypeToken<SelfCoverlInfo>() {
                            }.getType());
                            callback.onSuccess(result);
                        }

                    }

                } catch (Exception e) {
                  Logger.info("exception="+e.toString());
                }
            }
        });
    }
    /**
     * Sends the type and talent id. The server's content string is passed through on both success
     * and failure. Transport errors map to -1 and local handling exceptions map to -101.
     */
    public void requestTalent(String AddVideoType, String talentId, final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), RequestBuilder2.getInstance().withBaseHost(MiChatApplication.HOST))
                .addParam("type",AddVideoType).addParam("talent_id", talentId)
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);
            }

            public void handleResponse(String response,long requestCode) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse.getContent());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                   // -101 marks a failure while handling a received response, as distinct from -1,
                   // which marks a transport error.
                   callback.onFail(-101,"上传失败");
                }
            }
        });
    }

    /**
     * Same flow as requestTalent, but only the type parameter is sent.
     */
    public void requestType(String AddVideoType, final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), RequestBuilder2.getInstance().withBaseHost(MiChatApplication.HOST))
                .addParam("type", AddVideoType)
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);
            }

            public void handleResponse(String response,long requestCode) {
                Logger.w(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {

                        callback.onSuccess(apiResponse.getContent());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101,"上传失败");
                }
            }
        });
    }

    /**
     * Succeeds only when data is present. A success response with null data is still routed to
     * onFail with the server's errno.
     */
    public void fetchVerifyInfo(final DataCallback<VerifyInfo> callback){
        createRequest(ApiUrls.getBaseUrl(), RequestBuilder2.getInstance().withPathHost(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.e(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);
            }

            public void handleResponse(String response,long requestCode) {
                Logger.e(TAG, "response=" + response);
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        VerifyInfo result = gson.fromJson(apiResponse.getData(), new TypeToken<VerifyInfo>() {
                        }.getType());
                        callback.onSuccess(result);

                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-101,"上传失败");
                }
            }
        });
    }
    /**
     * pagenum is sent as its decimal string. Any failure of a successful response to carry data is
     * reported through onFail with the server's values.
     */
    public void fetchShortVideos(String videotype,int pagenum,final DataCallback<ArrayList<ShortVideoModel>> callback) {
        createRequest(ApiUrls.getBaseUrl(),
                ShortVideoApi.getInstance().getShortVideoListUrl(MiChatApplication.HOST))
                .addParam("videotype",videotype).addParam("pagenum", pagenum + "")
                .addParam("latitude",String.valueOf(MiChatApplication.sessionNickname)).addParam("longitude",String.valueOf(MiChatApplication.sessionRegion))
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);

            }

            @Override
            public void onError(Call mCall, Exception e, long requestCode) {
                Logger.w(AccountApi.TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");

            }

            public void handleResponse(String response,long requestCode) {
                Logger.w(AccountApi.TAG, "response=" + response);
                // This is parsed outside the try so that the catch block can still report the
                // server's errno and content when decoding the video list throws.
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // The token asks for List, but Gson builds an ArrayList for a List type,
                        // so the assignment to ArrayList holds at run time.
                        ArrayList<ShortVideoModel> result = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(result);


                    } else {

                        callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                    }
                } catch (Exception e) {
                    // A failure to decode the list is reported with the server's own errno and
                    // content rather than a local code, so callers cannot tell it apart from a
                    // server-side refusal.
                    callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                }
            }
        });
    }
    /**
     * The type parameter is always "all" here. fetchUserVideosByType uses the same URL and lets
     * the caller choose the type.
     */
    public void fetchUserShortVideos(String userId, int pagenum,final DataCallback<ArrayList<ShortVideoModel>> callback) {
        createRequest(ApiUrls.getBaseUrl(),
                ShortVideoApi.getInstance().getShortVideoUserUrl(MiChatApplication.HOST)).addParam("userid",userId)
                .addParam("type", "all").addParam("pagenum",pagenum + "")
                .addParam("latitude",String.valueOf(MiChatApplication.sessionNickname)).addParam("longitude",String.valueOf(MiChatApplication.sessionRegion))
                .build()
                .execute(new HttpCallback() {
            // Unlike the sibling methods, this path does not log before reporting -1.
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                callback.onFail(-1, "网络失败");

            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);

            }

            public void handleResponse(String response,long requestCode) {
                // This is kept outside the try so the catch can reuse its errno and content.
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // Gson returns an ArrayList for the List token, which is why this
                        // assignment works.
                        ArrayList<ShortVideoModel> result = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(result);


                    } else {

                        callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                }
            }
        });
    }
    /**
     * Same request as fetchUserShortVideos, except that the caller supplies the type instead of
     * the fixed "all".
     */
    public void fetchUserVideosByType(String userId, String type, int pagenum,final DataCallback<ArrayList<ShortVideoModel>> callback) {
        createRequest(ApiUrls.getBaseUrl(),
                ShortVideoApi.getInstance().getShortVideoUserUrl(MiChatApplication.HOST)).addParam("pagenum", pagenum + "").
                addParam("userid", userId).
                addParam("type", type)
                .addParam("latitude",String.valueOf(MiChatApplication.sessionNickname)).addParam("longitude",String.valueOf(MiChatApplication.sessionRegion))
                .build()
                .execute(new HttpCallback() {
            @Override
            public void onError(Call mCall, Exception e,long requestCode) {
                Logger.w(AccountApi.TAG, "Exception=" + e.toString());
                callback.onFail(-1, "网络失败");

            }

            @Override
            public void onResponse(Object response,long requestCode) {
                handleResponse((String)response,requestCode);
            }

            public void handleResponse(String response,long requestCode) {
                Logger.w(AccountApi.TAG, "response=" + response);
                // This is declared before the try so the catch block can report the server's errno
                // and content.
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // The List token still yields an ArrayList from Gson, which matches the
                        // declared type.
                        ArrayList<ShortVideoModel> result = gson.fromJson(apiResponse.getData(), new TypeToken<List<ShortVideoModel>>() {
                        }.getType());
                        callback.onSuccess(result);



                    } else {

                        callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                    }
                } catch (Exception e) {

                    callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                }
            }
        });
    }

}
