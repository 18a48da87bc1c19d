package unnamed;

import com.faceunity.entity.BeautyParameter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;

import okhttp3.Call;

/**
 * Each method posts to a URL built from the base URL and MiChatApplication.HOST and reports
 * through the DataCallback. A transport error always reaches onFail with errno -1. A server reply
 * goes to onSuccess or onFail according to ApiResponse.isSuccess().
 */
public class AccountApi extends ApiRequest2 {
    private static final String TAG;
    public static AccountApi instance;
    

    
    public void postType(String type, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), CallUrls.getInstance().getJoinInviteCallQueueUrl(MiChatApplication.HOST))
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                // The cast assumes the HTTP layer delivers the body as a String. Any other type
                // throws ClassCastException inside the callback.
                String responseStr = (String) response;
                Logger.w(TAG, "response=" + responseStr);
                ApiResponse apiResponse =  parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    // Only the content field is handed on here, while most other methods pass the
                    // whole response string.
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                // Callers get a fixed message instead of the exception text, so they cannot tell
                // one network error from another.
                callback.onFail(-1,"网络失败");
            }
        });
    }
    
    public void postHeartJson(String heartjson, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), CallUrls.getInstance().getClientActionUrl(MiChatApplication.HOST))
                .addParam("heartjson", heartjson)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    // The whole response string is passed on, so the caller has to parse it again.
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(), responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }
    
    public void getConfig(final DataCallback<String> callback) {
        // No parameters are added; the URL alone selects the config request.
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(), responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }
    
    
    
    
    public void postLocation(String locationInfo,String errorInfo, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getLocationErrorUrl(MiChatApplication.HOST))
                .addParam("locationinfo", locationInfo)
                .addParam("errorinfo", errorInfo)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                Logger.debug("response=" + responseStr);
                ApiResponse apiResponse = parseResponse(responseStr);
                // A success reply with null data is still reported as a failure, so onSuccess here
                // always means data was present.
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }
    
    public void checkVersion(int version_num, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getClientInfoUrl(MiChatApplication.HOST))
                .addParam("version_num", version_num + "")
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                Logger.w(TAG, "response=" + responseStr);
                ApiResponse apiResponse =  parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(),responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1,"网络失败");
            }
        });
    }
    
    public void postSoftwares(String softwares, final DataCallback<String> callback) {
        // checkVersion posts to this same client-info URL, so the server tells the two apart only
        // by which parameter is present.
        newRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getClientInfoUrl(MiChatApplication.HOST))
                .addParam("softwares", softwares)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                Logger.w(TAG, "response=" + responseStr);
                ApiResponse apiResponse =  parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(responseStr);
                } else {
                    callback.onFail(apiResponse.getErrno(),responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1,"网络失败");
            }
        });
    }


    public void getBeautyParameter(final DataCallback<BeautyParameter> callback) {
        // This uses the same endpoint as postBeautyParameter; type "2" reads the stored parameters
        // and type "1" writes them.
        newRequest(ApiUrls.getBaseUrl(), FileRequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("type", "2")
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse apiResponse = parseResponse(responseStr);
                // Any exception here ends in onFail with the server's errno, even when isSuccess()
                // was true. That covers data that is not an object, a missing "beauty" key and a
                // string that does not parse.
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        JsonObject content = apiResponse.getData().getAsJsonObject();
                        String beauty = content.get("beauty").getAsString();
                        // The "beauty" field holds JSON as a string, so it is parsed a second time
                        // with the outer class's gson into a BeautyParameter.
                        BeautyParameter beautyParameter = AccountApi.this.gson.fromJson(beauty, new TypeToken<BeautyParameter>() {
                        }.getType());
                        callback.onSuccess(beautyParameter);
                    } else {
                        callback.onFail(apiResponse.getErrno(), responseStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // getContent() is passed here rather than the raw response that the plain
                    // failure branch passes.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }

    public void postBeautyParameter(String beauty, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), FileRequestBuilder.getInstance().withHost(MiChatApplication.HOST))
                .addParam("type", "1")
                .addParam("beauty", beauty)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), responseStr);
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }
    
    public void postPornResult(int porn_result, double score,int callId, final DataCallback<String> callback) {
        newRequest(ApiUrls.getBaseUrl(), CommunicationUrls.getInstance().getPornNotifyUrl(MiChatApplication.HOST))
                .addParam("porn_result", porn_result + "")
                .addParam("porn_score", score+"")
                .addParam("callId", callId+"")
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String responseStr = (String) response;
                ApiResponse apiResponse = parseResponse(responseStr);
                if (apiResponse.isSuccess()) {
                    // On both success and failure only the content field is returned, never the
                    // raw response.
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }
        });
    }
}
