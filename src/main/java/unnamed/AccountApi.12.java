package unnamed;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.michat.app.MiChatApplication;

import okhttp3.Call;

/**
 * Each request reports through its DataCallback. A transport error gives onFail(-1, exception
 * text). A server-side failure gives onFail(errno, content). In the userinfo lookups, an exception
 * while reading the reply gives onFail(-2, exception text).
 */
public class AccountApi extends ApiRequest2 {

    public static AccountApi instance;

    /**
     * 按账号类型和 openid 查找用户信息
     */
    public void fetchUserInfoByOpenId(String countryCode, String phone, final DataCallback<String> callback) {
        // The values arrive as countryCode and phone but are sent as "findaccounttype" and
        // "openid". The current user id is attached alongside them.
        buildRequest(ApiEndpoints.getUrl(), RequestBuilder.create().withHost(MiChatApplication.HOST)).addParam("userid", UserSession.getUserid())
                .addParam("findaccounttype", countryCode).addParam("openid", phone).build().execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object obj, long requestId) {
                        // The response body is cast to String before handleResponse's try block,
                        // so a non-String object fails here and never reaches the -2 path.
                        String response = (String) obj;
                        handleResponse(response, requestId);
                    }

                    @Override
                    public void onError(Call call, Exception e, long requestId) {
                        Logger.print("exception=" + e.toString());
                        String errorMsg = e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long requestId) {
                        Logger.print("response=" + response);
                        // If parseResponse returns null, the isSuccess call inside the try throws,
                        // and the caller receives onFail(-2, ...).
                        ApiResponse baseEntity = parseResponse(response);
                        try {
                            // Reaching onSuccess requires three things: a success flag, a non-null
                            // data element, and a "userinfo" key. Each missing step falls through
                            // to onFail with the server's errno and content.
                            if (baseEntity.isSuccess()) {
                                if (baseEntity.getData() != null) {
                                    // 有data字段
                                    JsonObject data = baseEntity.getData().getAsJsonObject();
                                    if (data.has("userinfo")) {
                                        JsonElement resultObj = data.get("userinfo");
                                        // userinfo must be a JSON primitive. A nested object,
                                        // array or JSON null makes getAsString throw and ends in
                                        // onFail(-2, ...). A numeric value arrives as its text
                                        // form.
                                        String userInfo = resultObj.getAsString();
                                        // An exception thrown from onSuccess is caught below as
                                        // well, so the callback then also receives onFail(-2,
                                        // ...).
                                        callback.onSuccess(userInfo);
                                    } else {
                                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                                    }
                                } else {
                                    // 无data字段
                                    callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                                }
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-2, e.toString());
                        }
                    }
                }

        );
    }

    /**
     * This call sends "type" "1" with zone, t and code, plus the current user id. The phone
     * argument goes out as "code".
     */
    public void fetchUserInfoByZoneCode(String countryCode, String timestamp, String phone, final DataCallback<String> callback) {
        // Only the "type" value separates this request from the one-key lookup; both use the same
        // endpoint and host builder.
        buildRequest(ApiEndpoints.getUrl(), RequestBuilder.create().withHost(MiChatApplication.HOST)).addParam("type", "1")
                .addParam("zone", countryCode).addParam("t", timestamp).addParam("code", phone).addParam("userid", UserSession.getUserid()).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * 用一键登录信息查找用户信息
     * @param onekeyInfo 一键登录的参数
     * @param callback 响应回调
     */
    public void fetchUserInfoByOneKey(String onekeyInfo, final DataCallback<String> callback) {
        // This call sends "type" "2" with the one-key payload, plus the current user id, through
        // the withHost builder.
        buildRequest(ApiEndpoints.getUrl(), RequestBuilder.create().withHost(MiChatApplication.HOST)).addParam("type", "2")
                .addParam("onekeyinfo", onekeyInfo).addParam("userid", UserSession.getUserid()).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * No user id is sent here, and the host comes from withHostV2. The reply is handled exactly as
     * in fetchUserInfoByOpenId.
     */
    public void fetchUserInfoByThirdParty(String findaccounttype, String openid, final DataCallback<String> callback) {
        buildRequest(ApiEndpoints.getUrl(), RequestBuilder.create().withHostV2(MiChatApplication.HOST)).addParam("findaccounttype", findaccounttype)
                .addParam("openid", openid).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * This is the same zone/t/code request as fetchUserInfoByZoneCode, but it omits "userid" and
     * uses withHostV2.
     */
    public void fetchUserInfoByCodeOnly(String countryCode, String timestamp, String phone, final DataCallback<String> callback) {
        buildRequest(ApiEndpoints.getUrl(), RequestBuilder.create().withHostV2(MiChatApplication.HOST)).addParam("type", "1")
                .addParam("zone", countryCode).addParam("t", timestamp).addParam("code", phone).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * This is the same one-key request as fetchUserInfoByOneKey, but it omits "userid" and uses
     * withHostV2.
     */
    public void fetchUserInfoByOneKeyOnly(String onekeyInfo, final DataCallback<String> callback) {
        buildRequest(ApiEndpoints.getUrl(), RequestBuilder.create().withHostV2(MiChatApplication.HOST)).addParam("type", "2")
                .addParam("onekeyinfo", onekeyInfo).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess()) {
                        if (baseEntity.getData() != null) {
                            // 有data字段
                            JsonObject data = baseEntity.getData().getAsJsonObject();
                            if (data.has("userinfo")) {
                                JsonElement resultObj = data.get("userinfo");
                                String userInfo = resultObj.getAsString();
                                callback.onSuccess(userInfo);
                            } else {
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        } else {
                            // 无data字段
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    } else {
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
            }
        });
    }

    /**
     * The one-key payload is sent with "type" "2" through withHostV3, and no user id is attached.
     * The whole data element is returned as BindInfo, not just a userinfo string.
     */
    public void fetchLoginInfoByOneKey(String onekeyInfo, final DataCallback<BindInfo> callback) {
        buildRequest(ApiEndpoints.getUrl(), RequestBuilder.create().withHostV3(MiChatApplication.HOST)).addParam("type", "2")
                .addParam("onekeyinfo", onekeyInfo).build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object obj, long requestId) {
                String response = (String) obj;
                handleResponse(response, requestId);
            }

            @Override
            public void onError(Call call, Exception e, long requestId) {
                Logger.print("exception=" + e.toString());
                String errorMsg = e.getMessage();
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long requestId) {
                Logger.print("response=" + response);
                ApiResponse baseEntity = parseResponse(response);
                try {
                    if (baseEntity.isSuccess() && baseEntity.getData() != null) {
                        // Success here needs both a success flag and a non-null data element, and
                        // data is mapped onto BindInfo as a whole rather than read from a
                        // "userinfo" field. If the callback's onSuccess throws, the outer catch
                        // below also delivers onFail(-1, ...), so the callback can be invoked
                        // twice.
                        BindInfo info = gson.fromJson(baseEntity.getData(), BindInfo.class);
                        callback.onSuccess(info);
                        return;
                    }
                    // 错误码 -5/-6 时把 data 的 JSON 作为失败信息返回
                    if(baseEntity.getErrno() == -5 || baseEntity.getErrno() == -6) {
                        // A data element that is not a JSON object makes getAsJsonObject throw.
                        // This inner catch then falls back to errno plus content, so the -5/-6
                        // code still reaches the caller.
                        try {
                            if (baseEntity.getData() != null) {
                                // 有data字段
                                JsonObject data = baseEntity.getData().getAsJsonObject();
                                String str = gson.toJson(data);
                                callback.onFail(baseEntity.getErrno(), str);
                            } else {
                                // 无data字段
                                callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                            }
                        }catch (Exception e){
                            callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                        }
                    }else{
                        callback.onFail(baseEntity.getErrno(), baseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This method reports local exceptions as -1, the same code its onError uses
                    // for transport failures. The userinfo lookups use -2 for this case, so
                    // callers cannot tell the two apart by code here.
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }


}
