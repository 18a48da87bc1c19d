package unnamed;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.OtherUserEvalInfo;
import com.mm.michat.personal.entity.BindInfoBean;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Account and binding requests. Each method enqueues one asynchronous call and reports back
 * through the given DataCallback. The hosts differ by method: setHost, setBaseHost, setHostUrl,
 * setServerHost and setApiHost are each used, all with MiChatApplication.HOST.
 */
public class AccountApi extends ApiRequest2 {
    /**
     * Shared instance field; nothing in this class assigns it.
     */
    public static AccountApi instance;
    /**
     * Fetches the current binding info with no parameters. The callback is invoked only when the
     * reply parses as success with non-null data, or when an exception occurs.
     */
    public void fetchBindInfo(DataCallback<BindInfoBean> callback) {
        request(ApiEndpoints.getEndpoint(), RequestBuilder.create().setHost(MiChatApplication.HOST))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The HTTP layer delivers the body as an Object; it is cast to String for
                        // parsing.
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        // Transport failures always report code -1 with the exception text.
                        // Callers treat -1 as "no usable server reply".
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        // Parsing runs before the try block, so an exception thrown by
                        // parseResponse is not routed to onFail here.
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                BindInfoBean bean = gson.fromJson(resp.getData(), BindInfoBean.class);
                                callback.onSuccess(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures share the -1 code with transport errors.
                            callback.onFail(-1, e.toString());
                        }
                    }

                });
    }

    /**
     * Same lookup as fetchBindInfo, keyed by the ticket sent as parameter "t". Unlike
     * fetchBindInfo, a non-success reply reaches onFail.
     */
    public void fetchBindInfoByTicket(String ticket, DataCallback<BindInfoBean> callback) {
        request(ApiEndpoints.getEndpoint(), RequestBuilder.create().setHost(MiChatApplication.HOST))
                .addParam("t", ticket)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                BindInfoBean bean = gson.fromJson(resp.getData(), BindInfoBean.class);
                                callback.onSuccess(bean);
                            } else {
                                // Server-side failures pass the server's errno and content
                                // through, so callers can tell them from transport errors, which
                                // use -1.
                                callback.onFail(resp.getErrno(), resp.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Exchanges a token for the bound mobile number. The callback gets an empty string when the
     * server returns no number.
     */
    public void fetchMobile(String token, DataCallback<String> callback) {
        request(ApiEndpoints.getEndpoint(), RequestBuilder.create().setBaseHost(MiChatApplication.HOST))
                .addParam("token", token)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                String mobile = "";
                                // getAsJsonObject throws when "data" is not a JSON object; the
                                // catch below turns that into onFail with code -1.
                                JsonObject jsonObject = resp.getData().getAsJsonObject();
                                // A missing or JSON-null "mobile" field still counts as success,
                                // and the callback receives the empty string rather than null.
                                if (jsonObject.has("mobile") && !jsonObject.get("mobile").isJsonNull()) {
                                    mobile = jsonObject.get("mobile").getAsString();
                                }
                                callback.onSuccess(mobile);
                            } else {
                                callback.onFail(resp.getErrno(), resp.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Sends the prefetch result code under the parameter name "PrefetchResultCode". That name is
     * the server's key and must match exactly.
     */
    public void prefetchResult(String resultCode, DataCallback<String> callback) {
        request(ApiEndpoints.getEndpoint(), RequestBuilder.create().setBaseHost(MiChatApplication.HOST))
                .addParam("PrefetchResultCode", resultCode)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                // The callback receives the response's content text, not the
                                // "data" payload. A non-null "data" is still required before this
                                // counts as success.
                                callback.onSuccess(resp.getContent());
                            } else {
                                callback.onFail(resp.getErrno(), resp.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }

                });
    }

    /**
     * Reports a bind result code under "BindResultCode". The response handling is identical to
     * prefetchResult.
     */
    public void bindResult(String resultCode, DataCallback<String> callback) {
        request(ApiEndpoints.getEndpoint(), RequestBuilder.create().setBaseHost(MiChatApplication.HOST))
                .addParam("BindResultCode", resultCode)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                // As in prefetchResult, success is gated on "data" being non-null,
                                // but the callback is handed the content text.
                                callback.onSuccess(resp.getContent());
                            } else {
                                callback.onFail(resp.getErrno(), resp.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }

                });
    }

    /**
     * Checks binding state and returns the raw response text on success.
     */
    public void checkBind(DataCallback<String> callback) {
        request(ApiEndpoints.getEndpoint(), RequestBuilder.create().setHostUrl(MiChatApplication.HOST))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                // The callback receives the whole raw response string, not the
                                // parsed data, so callers parse it themselves.
                                callback.onSuccess(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }

                });
    }

    /**
     * Loads evaluation entries for the user given by userId, sent as "userid".
     */
    public void fetchUserEvals(String userId, DataCallback<List<OtherUserEvalInfo>> callback) {
        request(ApiEndpoints.getEndpoint(), RequestBuilder.create().setServerHost(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                List<OtherUserEvalInfo> list = new ArrayList<>();
                                // The TypeToken carries the generic element type. A plain
                                // List.class would make Gson build maps instead of
                                // OtherUserEvalInfo objects. A JSON array that is empty yields an
                                // empty list.
                                list = gson.fromJson(resp.getData(), new TypeToken<List<OtherUserEvalInfo>>(){}.getType());
                                callback.onSuccess(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Loads the anchor profile. Only a successful reply with data reaches onSuccess, and
     * exceptions reach onFail with -1.
     */
    public void fetchAnchorProfile(DataCallback<AnchorProfile> callback){
        request(ApiEndpoints.getEndpoint(), RequestBuilder.create().setApiHost(MiChatApplication.HOST))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 resp = parseResponse(response);
                        try {
                            if (resp.isSuccess() && resp.getData() != null) {
                                AnchorProfile anchorProfile = new AnchorProfile();
                                anchorProfile = gson.fromJson(resp.getData(), new TypeToken<AnchorProfile>(){}.getType());
                                callback.onSuccess(anchorProfile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });

    }


}
