/*
 * Sends asynchronous HTTP requests for user lists, themed posts, friend lists, rankings, a default
 * theme list and two per-user updates, and turns each JSON reply into a DataCallback result. Each
 * request method builds a call with createRequest and the shared request method, adds its
 * parameters and enqueues it. An anonymous HttpCallback then maps a transport error to a numeric
 * failure code, or hands the body to a local handleResponse that parses it with
 * ApiRequest2.parseResponse and checks both success and data. Most list loaders write their
 * results and a paging value back into the params object they were given and return that same
 * object, so the caller can reuse it for the next page. Results exist only once onSuccess or
 * onFail has run, so callers must not read params before then.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.personal.model.LoveRankModel;
import com.mm.michat.personal.model.RankModel;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import okhttp3.Call;

/**
 * 首页数据仓库
 * 负责管理用户列表等数据
 */
public class HomeRepository extends ApiRequest2 {
    private static final String TAG = "泞辫腑能图供扦疗";

    /**
     * 加载推荐用户列表
     *
     * @param params   请求参数
     * @param callback 数据回调
     */
    public void loadHomeUserList(final UserListParams params,
                                 final DataCallback<UserListParams> callback) {
        // jm starts as "0" and becomes "1" only when encrypting latitude returns non-empty text.
        // The other five location fields never change it, so the flag the server sees reflects the
        // latitude outcome alone.
        String jm = "0";

        // Each location field is first turned into a String, so numeric and text fields all go
        // through the same empty check and encryption step below.
        String latitude = String.valueOf(params.latitude);
        String longitude = String.valueOf(params.longitude);
        String province = String.valueOf(params.province);
        String city = String.valueOf(params.city);
        String district = String.valueOf(params.district);
        String street = String.valueOf(params.street);

        // Every location field follows the same three-way rule. An empty value is sent as empty. A
        // non-empty value is replaced by its ciphertext when encryption returns something
        // non-empty, and otherwise the plain value is sent. For example, latitude "30.5" is sent
        // in encrypted form with jm "1"; if encryption came back empty, "30.5" would be sent as is
        // and jm would stay "0".
        if (StringUtils.isEmpty(latitude)) {
            latitude = "";
        } else {
            // Encryption takes the application-wide session token and a configuration string as
            // its extra inputs, so the session token must be set before this request is built.
            String data = CryptoUtils.encrypt(latitude, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(data)) {
                latitude = data;
                jm = "1";
            }
        }
        // Longitude goes through the same steps as latitude, but its result does not feed into jm.
        if (StringUtils.isEmpty(longitude)) {
            longitude = "";
        } else {
            String data = CryptoUtils.encrypt(longitude, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(data))
                longitude = data;
        }
        // Province, city, district and street repeat the longitude steps exactly. Each one is
        // encrypted on its own, and each falls back to its plain value on its own.
        if (StringUtils.isEmpty(province)) {
            province = "";
        } else {
            String data = CryptoUtils.encrypt(province, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(data))
                province = data;
        }
        if (StringUtils.isEmpty(city)) {
            city = "";
        } else {
            String data = CryptoUtils.encrypt(city, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(data))
                city = data;
        }
        if (StringUtils.isEmpty(district)) {
            district = "";
        } else {
            String data = CryptoUtils.encrypt(district, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(data))
                district = data;
        }
        if (StringUtils.isEmpty(street)) {
            street = "";
        } else {
            String data = CryptoUtils.encrypt(street, MiChatApplication.sessionToken, PackageConfig.configString018);
            if (!StringUtils.isEmpty(data))
                street = data;
        }

        // Tab and page are written to both the debug log and the event log. Together with the
        // length and error events recorded later for the same list, this leaves a readable trace
        // of one request.
        Logger2.e("首页列表 getUserList tab：" + params.tab + " 页码：" + params.page);
        CallLogger.logEvent("首页列表", "getUserList tab：" + params.tab + " 页码：" + params.page);

        // Besides the six location fields, the request carries jm, tab, the lasttime value,
        // adFlexible and the page number. The lasttime sent here is the one a previous successful
        // reply stored back into params.
        createRequest(ApiUrls.getRequestMethod(), FriendUrls.getInstance().getUserListUrl(MiChatApplication.HOST))
                .addParam("latitude", latitude)
                .addParam("longitude", longitude)
                .addParam("province", province)
                .addParam("city", city)
                .addParam("district", district)
                .addParam("street", street)
                .addParam("jm", jm)
                .addParam("tab", String.valueOf(params.tab))
                .addParam("lasttime", String.valueOf(params.lasttime))
                .addParam("adFlexible", String.valueOf(params.adFlexible))
                .addParam("pagenum", params.page)
                .build()
                .enqueue(new HttpCallback() {
                    // The response object is cast to String, so the handler assumes the HTTP layer
                    // delivers the body as text.
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        // Transport errors are mapped to failure codes by reading the message
                        // text. A message containing "489" gives 101. A message containing
                        // "timeout" in any letter case gives -3. Anything else, or an empty
                        // message, gives -2. Because "489" is checked first, a message containing
                        // both gives 101. For example, "SocketTimeoutException: Timeout"
                        // lowercases to contain "timeout" and gives -3.
                        Logger2.e("首页列表exception=" + e.toString());
                        String msg = e.getMessage();
                        CallLogger.logEvent("首页列表", "接口错误信息：" + msg);
                        if (!StringUtils.isEmpty(msg)) {
                            if (msg.contains("489")) {
                                callback.onFail(101, e.toString());
                            } else if (msg.toLowerCase().contains("timeout")) {
                                // Only the timeout case sends the callback a fixed readable
                                // message; the other cases pass the exception's toString text.
                                callback.onFail(-3, "网络超时，请重新加载");
                            } else {
                                callback.onFail(-2, e.toString());
                            }
                        } else {
                            callback.onFail(-2, e.toString());
                        }
                    }

                    // Success with data delivers params filled with users. If errno is -1, the
                    // data element's JSON text is reported when it is not JSON null. Any other
                    // failure reports errno together with content. An exception thrown while
                    // handling the reply is reported the same way, with errno and content.
                    public void handleResponse(String response, long tookSeconds) {
                        // The length is logged only when the body is non-empty, but parsing below
                        // runs whatever the body holds.
                        if (!TextUtils.isEmpty(response)) {
                            Logger2.e("首页列表，返回数据长度=" + response.length());
                            CallLogger.logEvent("首页列表", "返回数据长度=" + response.length());
                        }
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                // The data element must be a JSON array of user entries. If it has
                                // another shape, gson throws, and the catch block turns that into
                                // an errno/content failure.
                                List<UserlistInfo> userlist = gson.fromJson(apiResponse.getData(),
                                        new TypeToken<List<UserlistInfo>>() {}.getType());

                                // Results go into the caller's own params object, and that same
                                // object is handed back. The caller keeps its request settings and
                                // receives the users and the updated lasttime together.
                                params.users = userlist;
                                // lasttime changes only when the top-level reply has that key;
                                // otherwise the old value stays and the next request sends it
                                // again. A non-numeric lasttime makes getAsLong throw, which ends
                                // in the catch-block failure.
                                if (apiResponse.getJsonObject() != null &&
                                        apiResponse.getJsonObject().has("lasttime")) {
                                    params.lasttime = apiResponse.getJsonObject().get("lasttime").getAsLong();
                                }
                                callback.onSuccess(params);
                                return;
                            } else if (apiResponse.getErrno() == -1) {
                                if (!apiResponse.getData().isJsonNull()) {
                                    callback.onFail(apiResponse.getErrno(),
                                            apiResponse.getData().toString());
                                }
                            } else {
                                callback.onFail(apiResponse.getErrno(),
                                        apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            // Parse and conversion errors fall back to the errno and content that
                            // parseResponse already extracted.
                            e.printStackTrace();
                            callback.onFail(apiResponse.getErrno(),
                                    apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * 加载标签筛选用户列表
     *
     * @param params   请求参数
     * @param callback 数据回调
     */
    public void loadUserListByFilter(final UserListParams params,
                                     String label, String age, String area, String auth, String vip,
                                     final DataCallback<UserListParams> callback) {
        // Unlike the home list, this sends the coordinates as plain text, with no jm flag and no
        // page number. The filter values label, age, area, auth and vip are forwarded unchanged,
        // and lasttime is the only paging value sent.
        createRequest(ApiUrls.getRequestMethod(), FriendUrls.getInstance().getUserListUrl(MiChatApplication.HOST))
                .addParam("latitude", String.valueOf(params.latitude))
                .addParam("longitude", String.valueOf(params.longitude))
                .addParam("tab", params.tab)
                .addParam("lasttime", String.valueOf(params.lasttime))
                .addParam("label", label)
                .addParam("age", age)
                .addParam("area", area)
                .addParam("auth", auth)
                .addParam("vip", vip)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        // Only the "489" check applies here. Timeouts are not singled out and fall
                        // into -2.
                        Logger2.d("exception=" + e.toString());
                        String msg = e.getMessage();
                        if (!StringUtils.isEmpty(msg) && msg.contains("489")) {
                            callback.onFail(101, e.toString());
                        } else {
                            callback.onFail(-2, e.toString());
                        }
                    }

                    public void handleResponse(String response, long tookSeconds) {
                        // The whole body goes to the debug log, whereas the home list logs only
                        // its length.
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            // The success path matches the home list: the data array fills
                            // params.users, and lasttime is updated when the reply has it.
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                List<UserlistInfo> userlist = gson.fromJson(apiResponse.getData(),
                                        new TypeToken<List<UserlistInfo>>() {}.getType());

                                params.users = userlist;
                                if (apiResponse.getJsonObject() != null &&
                                        apiResponse.getJsonObject().has("lasttime")) {
                                    params.lasttime = apiResponse.getJsonObject().get("lasttime").getAsLong();
                                }
                                callback.onSuccess(params);
                                return;
                            } else if (apiResponse.getErrno() == -1) {
                                // Same errno -1 rule as the home list: the data element's JSON
                                // text is reported when it is not JSON null.
                                if (!apiResponse.getData().isJsonNull()) {
                                    callback.onFail(apiResponse.getErrno(),
                                            apiResponse.getData().toString());
                                }
                            } else {
                                callback.onFail(apiResponse.getErrno(),
                                        apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(apiResponse.getErrno(),
                                    apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * 加载主题动态
     *
     * @param params   请求参数
     * @param callback 数据回调
     */
    public void loadThemeTrends(final TrendsParams params,
                                final DataCallback<TrendsParams> callback) {
        // Coordinates here come from the application-wide latitude and longitude, not from params.
        // Type, page number and theme id come from params, and the numbers are turned into text by
        // concatenation.
        createRequest(ApiUrls.getRequestMethod(), ApiRequestFactory.getInstance().getThemeTrendsUrl(MiChatApplication.HOST))
                .addParam("latitude", String.valueOf(MiChatApplication.latitude))
                .addParam("longitude", String.valueOf(MiChatApplication.longitude))
                .addParam("type", params.type)
                .addParam("pagenum", "" + params.pagenum)
                .addParam("theme_id", "" + params.theme_id)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        // Every transport error becomes code -1, without looking at the message.
                        Logger2.d("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long tookSeconds) {
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            // Success requires data. The reply then fills params.trends, and may
                            // also update the page number, the theme list and the banner in that
                            // same params object.
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                List<TrendsModel> models = gson.fromJson(apiResponse.getData(),
                                        new TypeToken<List<TrendsModel>>() {
                                        }.getType());
                                params.trends = models;

                                if (apiResponse.getJsonObject() != null &&
                                        apiResponse.getJsonObject().has("pagenum")) {
                                    // The pagenum from the reply replaces the one that was sent,
                                    // so the next call with the same params asks for whatever page
                                    // the server named. For example, sending 1 and receiving 2
                                    // makes the next request send 2.
                                    params.pagenum = apiResponse.getJsonObject().get("pagenum").getAsInt();
                                }
                                // theme_list must be a JSON array, because getAsJsonArray throws
                                // otherwise and the catch block reports failure. When the key is
                                // absent, params.items keeps whatever an earlier reply stored.
                                if (apiResponse.getJsonObject().has("theme_list") && apiResponse.getJsonObject().get("theme_list") != null) {
                                    JsonElement themelist = apiResponse.getJsonObject().get("theme_list");
                                    if (themelist != null) {
                                        List<ThemeInfo.ThemeItem> theme_list = gson.fromJson(themelist.getAsJsonArray(), new TypeToken<List<ThemeInfo.ThemeItem>>() {
                                        }.getType());
                                        params.items = theme_list;
                                    }

                                }
                                // The banner is set only when theme_info is a JSON object, and it
                                // is reset to null in every other case, so a banner from an
                                // earlier reply is cleared when the new reply lacks one.
                                if (apiResponse.getJsonObject().has("theme_info")
                                        && apiResponse.getJsonObject().get("theme_info") instanceof JsonObject
                                        && apiResponse.getJsonObject().get("theme_info").getAsJsonObject() != null) {
                                    ThemeInfo.ThemeItem theme_info = gson.fromJson(apiResponse.getJsonObject().get("theme_info").getAsJsonObject(), ThemeInfo.ThemeItem.class);
                                    params.banner = theme_info;
                                } else {
                                    params.banner = null;
                                }
                                callback.onSuccess(params);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(apiResponse.getErrno(),
                                    apiResponse.getContent());
                        }
                        // Reached when the success test fails, and reports the parsed errno and
                        // content.
                        callback.onFail(apiResponse.getErrno(),
                                apiResponse.getContent());
                    }
                });
    }

    /**
     * 加载全部数据
     *
     * @param params   请求参数
     * @param callback 数据回调
     */
    public void loadAllData(final FollowTypeParams params,
                            final DataCallback<FollowTypeParams> callback) {
        // Requests one page using the page number, type and lasttime from params. A successful
        // reply's data array becomes params.alldataList, and the same params object is returned.
        createRequest(ApiUrls.getRequestMethod(), FriendUrls.getInstance().getFollowListUrl(MiChatApplication.HOST))
                .addParam("pagenum", String.valueOf(params.pagenum))
                .addParam("type", String.valueOf(params.type))
                .addParam("lasttime", String.valueOf(params.lasttime))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        // Every transport error becomes code -1 with the exception text.
                        Logger2.d("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long tookSeconds) {
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                List<FriendInfo2> models = gson.fromJson(apiResponse.getData(),
                                        new TypeToken<List<FriendInfo2>>() {
                                        }.getType());
                                params.alldataList = models;

                                if (apiResponse.getJsonObject() != null &&
                                        apiResponse.getJsonObject().has("lasttime")) {
                                    params.pagenum = apiResponse.getJsonObject().get("lasttime").getAsInt();
                                }
                                callback.onSuccess(params);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed success test and a parsing exception both end here, because the
                        // catch block only prints the stack trace.
                        callback.onFail(apiResponse.getErrno(),
                                apiResponse.getContent());
                    }
                });
    }

    /**
     * 分页加载全部数据
     *
     * @param params   请求参数
     * @param callback 数据回调
     */
    public void loadAllDataPaged(final FollowTypeParams params,
                                 final DataCallback<FollowTypeParams> callback) {
        // Sends the same three parameters to the same URL as loadAllData and handles the reply the
        // same way, so a change to either method's parsing must also be made in the other.
        createRequest(ApiUrls.getRequestMethod(), FriendUrls.getInstance().getFollowListUrl(MiChatApplication.HOST))
                .addParam("pagenum", String.valueOf(params.pagenum))
                .addParam("type", String.valueOf(params.type))
                .addParam("lasttime", String.valueOf(params.lasttime))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        Logger2.d("exception=" + e.toString());
                        // Transport errors give -1, as in loadAllData.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long tookSeconds) {
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                List<FriendInfo2> models = gson.fromJson(apiResponse.getData(),
                                        new TypeToken<List<FriendInfo2>>() {
                                        }.getType());
                                params.alldataList = models;

                                if (apiResponse.getJsonObject() != null &&
                                        apiResponse.getJsonObject().has("lasttime")) {
                                    params.pagenum = apiResponse.getJsonObject().get("lasttime").getAsInt();
                                }
                                callback.onSuccess(params);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFail(apiResponse.getErrno(),
                                apiResponse.getContent());
                    }
                });
    }

    /**
     * 加载排行榜列表
     *
     * @param params   请求参数
     * @param callback 数据回调
     */
    public void loadRankList(final RankListData params,
                             final DataCallback<RankListData> callback) {
        // Only datatype, timetype and the page number are sent. The params object is never written
        // to; a new result object is returned instead.
        createRequest(ApiUrls.getRequestMethod(), FriendUrls.getInstance().getRankingListUrl(MiChatApplication.HOST))
                .addParam("datatype", params.datatype)
                .addParam("timetype", params.timetype)
                .addParam("pagenum", String.valueOf(params.pagenum))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        Logger2.d("exception=" + e.toString());
                        String msg = e.getMessage();
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long tookSeconds) {
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                // Because the result is a new object, none of the caller's request
                                // fields carry over. Anything not set below stays at the default
                                // of a newly constructed RankListData.
                                RankListData rank = new RankListData();
                                // The same data array is deserialized twice, once for each model
                                // type. The two lists therefore match in length and order and
                                // differ only in which fields each model reads.
                                List<RankModel> loadmoredata = gson.fromJson(apiResponse.getData(),
                                        new TypeToken<List<RankModel>>() {
                                        }.getType());
                                List<LoveRankModel> Lovemodels = gson.fromJson(apiResponse.getData(),
                                        new TypeToken<List<LoveRankModel>>() {
                                        }.getType());


                                JsonObject json = apiResponse.getJsonObject();
                                // self_data is optional and is used only when it is a JSON object;
                                // otherwise selfRank is left unset.
                                JsonElement e = json.get("self_data");
                                if (e != null && e.isJsonObject()) {
                                    SelfRankBean bean = gson.fromJson(e, SelfRankBean.class);
                                    rank.selfRank = bean;
                                }

                                // see_level is read with getAsString, so a numeric value comes
                                // through as its text. For example, 2 becomes "2".
                                if (json.has("see_level")) {
                                    String rankType = json.get("see_level").getAsString();
                                    rank.rankType = rankType;
                                }
                                rank.rankList = loadmoredata;
                                rank.loveList = Lovemodels;

                                callback.onSuccess(rank);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                });
    }

    /**
     * 更新好友关系
     *
     * @param userid   目标用户ID
     * @param friendly 关系类型
     * @param callback 数据回调
     */
    public void updateFriendly(final String userid, final String friendly,
                               final DataCallback<String> callback) {
        // Sends the target user id and the relation value. On success the callback receives the
        // reply's content text rather than parsed data, even though data must still be present.
        createRequest(ApiUrls.getRequestMethod(), RequestBuilder.getInstance().getUpdateFriendlyUrl(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("friendly", friendly)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        // A message containing "489" maps to 101; every other transport error maps
                        // to -2.
                        Logger2.d("exception=" + e.toString());
                        String msg = e.getMessage();
                        if (!StringUtils.isEmpty(msg) && msg.contains("489")) {
                            callback.onFail(101, e.toString());
                        } else {
                            callback.onFail(-2, e.toString());
                        }
                    }

                    public void handleResponse(String response, long tookSeconds) {
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                callback.onSuccess(apiResponse.getContent());
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-2, e.toString());
                        }
                        // For errno -1 the data element's JSON text is reported instead of
                        // content. When data is missing, content is reported instead.
                        if (apiResponse.getErrno() == -1 && apiResponse.getData() != null) {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * 置顶/取消置顶用户
     *
     * @param userid   目标用户ID
     * @param isTop    是否置顶
     * @param callback 数据回调
     */
    public void setUserTop(final String userid, final String isTop,
                           final DataCallback<String> callback) {
        // Request and reply handling match updateFriendly, except that is_top is sent in place of
        // friendly.
        createRequest(ApiUrls.getRequestMethod(), RequestBuilder.getInstance().getSetUserTopUrl(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("is_top", isTop)
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        Logger2.d("exception=" + e.toString());
                        String msg = e.getMessage();
                        // Every transport error maps to -2; the message is not examined.
                        callback.onFail(-2, e.toString());
                    }

                    public void handleResponse(String response, long tookSeconds) {
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                callback.onSuccess(apiResponse.getContent());
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-2, e.toString());
                        }
                        // Same failure reporting as updateFriendly: for errno -1 with data
                        // present, the data's JSON text is reported, and otherwise content is
                        // reported.
                        if (apiResponse.getErrno() == -1 && apiResponse.getData() != null) {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * 加载附近的人
     *
     * @param params   请求参数
     * @param callback 数据回调
     */
    public void loadNearbyUsers(final UserListParams params, final DataCallback<UserListParams> callback) {
        // Uses a different list URL and sends only the page number and plain-text coordinates. The
        // reply is handled like the home list: users are filled in, and lasttime is updated when
        // present.
        createRequest(ApiUrls.getRequestMethod(), FriendUrls.getInstance().getFollowRecommUrl(MiChatApplication.HOST))
                .addParam("pagenum", params.page)
                .addParam("longitude", String.valueOf(params.longitude))
                .addParam("latitude", String.valueOf(params.latitude))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        Logger2.d("exception=" + e.toString());
                        String msg = e.getMessage();
                        // A "489" message maps to 101 and anything else to -2, with no timeout
                        // case.
                        if (!StringUtils.isEmpty(msg) && msg.contains("489")) {
                            callback.onFail(101, e.toString());
                        } else {
                            callback.onFail(-2, e.toString());
                        }
                    }

                    public void handleResponse(String response, long tookSeconds) {
                        Logger2.d("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        try {
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                List<UserlistInfo> userlist = gson.fromJson(apiResponse.getData(),
                                        new TypeToken<List<UserlistInfo>>() {
                                        }.getType());

                                params.users = userlist;
                                if (apiResponse.getJsonObject() != null &&
                                        apiResponse.getJsonObject().has("lasttime")) {
                                    params.lasttime = apiResponse.getJsonObject().get("lasttime").getAsLong();
                                }
                                callback.onSuccess(params);
                                return;
                            } else if (apiResponse.getErrno() == -1) {
                                if (!apiResponse.getData().isJsonNull()) {
                                    callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                                }
                            } else {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * 加载默认推荐列表
     *
     * @param callback 数据回调
     */
    public void loadDefaultList(final DataCallback<ThemeInfo> callback) {
        // Sends no parameters; only the URL and request method define this call.
        createRequest(ApiUrls.getRequestMethod(), RelieveRequestBuilder.getInstance().getDefaultListUrl(MiChatApplication.HOST))
                .build()
                .enqueue(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long tookSeconds) {
                        handleResponse((String) response, tookSeconds);
                    }

                    @Override
                    public void onError(Call call, Exception e, long tookSeconds) {
                        Logger2.d("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long tookSeconds) {
                        try {
                            // Parsing happens inside the try block here, so an exception in
                            // parseResponse is also caught.
                            ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                                // Unlike the other methods, this deserializes the whole response
                                // body into ThemeInfo, not just data. The success and data checks
                                // only decide which callback runs.
                                ThemeInfo themes = gson.fromJson(response, ThemeInfo.class);
                                callback.onSuccess(themes);
                                return;
                            }
                            // A failed success test reports the parsed errno and content.
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        } catch (Exception e) {
                            Logger2.e("???", "");
                        }
                    }
                });
    }

    /**
     * 空方法
     */
    public void reserved() {
    }
}
