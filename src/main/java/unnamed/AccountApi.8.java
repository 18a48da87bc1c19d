package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.TrendsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Account and community-trend requests. Every method reports its result through the DataCallback
 * it receives, with exactly one onSuccess or onFail per request.
 */
public class AccountApi extends ApiRequest2 {

    public static AccountApi instance;

    /**
     * 发布社区动态（带附件和缩略图文件）
     *
     * @param district 区域
     * @param lonAndLat 经纬度
     * @param address 地址
     * @param province 省份
     * @param city 城市
     * @param trendId 动态ID
     * @param title 配文
     * @param viewMode 可见程度
     * @param price 查看收费
     * @param attachmentFiles 附件文件Map
     * @param converFiles 缩略图文件Map
     */
    public void publishTrendWithConvertFiles(String district, String lonAndLat, String address,
                             String province, String city, String trendId, String title,
                             String viewMode, String price, Map<String, File> attachmentFiles,
                             Map<String, File> converFiles, DataCallback<TrendItem> callback) {
        // Trend publishing with both attachment files and thumbnail files. The server receives
        // them as two separate multipart arrays: "attachment[]" and "converfiles[]".
        buildRequest(ApiEndpoints.getApiEndpoint(),
                ApiRequestFactory.getInstance().create(MiChatApplication.HOST))
                .addParam("district", district)
                .addParam("lonandlat", lonAndLat)
                .addParam("address", address)
                .addParam("Province", province)
                .addParam("City", city)
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addParam("attachment[]", attachmentFiles)
                .addParam("converfiles[]", converFiles)
                .build().execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.debug("exception=" + e.toString());
                        // Transport failures report errno -1, which keeps them apart from the
                        // error numbers the server sends back. The message is the exception text.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.debug("response=" + response);
                        ApiResponse2 res = ApiRequest2.parseResponse(response);
                        // A response counts as success only when the server flags success and also
                        // returns a data body. A success flag with no data is routed to onFail
                        // with the server's errno and content.
                        if (res.isSuccess() && res.getData() != null) {
                            TrendItem info = gson.fromJson(res.getData(), TrendItem.class);
                            TrendsModel model = new TrendsModel();
                            model.trendid = info.trendid;
                            model.dateline = info.dateline;
                            // The callback receives the TrendItem parsed from the server's data,
                            // which carries the server-side trendid and dateline.
                            callback.onSuccess(info);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * 发布社区动态（只带附件，无缩略图）
     *
     * @param district 区域
     * @param lonAndLat 经纬度
     * @param address 地址
     * @param province 省份
     * @param city 城市
     * @param trendId 动态ID
     * @param title 配文
     * @param viewMode 可见程度
     * @param price 查看收费
     * @param attachmentFiles 附件文件Map
     */
    public void publishTrendWithAttachment(String district, String lonAndLat, String address,
                                                String province, String city, String trendId,
                                                String title, String viewMode, String price,
                                                Map<String, File> attachmentFiles,
                                                DataCallback<TrendItem> callback) {
        // Same request as publishTrendWithConvertFiles, but without the "converfiles[]" part.
        buildRequest(ApiEndpoints.getApiEndpoint(),
                ApiRequestFactory.getInstance().create(MiChatApplication.HOST))
                .addParam("district", district)
                .addParam("lonandlat", lonAndLat)
                .addParam("address", address)
                .addParam("Province", province)
                .addParam("City", city)
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addParam("attachment[]", attachmentFiles)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.debug("response=" + response);
                ApiResponse2 res = ApiRequest2.parseResponse(response);
                if (res.isSuccess() && res.getData() != null) {
                    TrendItem info = gson.fromJson(res.getData(), TrendItem.class);
                    TrendsModel model = new TrendsModel();
                    model.trendid = info.trendid;
                    model.dateline = info.dateline;
                    callback.onSuccess(info);
                } else {
                    callback.onFail(res.getErrno(), res.getContent());
                }
            }
        });
    }

    /**
     * 发布社区动态（带附件与主题）
     *
     * @param district 区域
     * @param lonAndLat 经纬度
     * @param address 地址
     * @param province 省份
     * @param city 城市
     * @param themeId 主题ID
     * @param trendId 动态ID
     * @param title 配文
     * @param viewMode 可见程度
     * @param price 查看收费
     * @param attachmentFiles 附件文件Map
     */
    public void publishThemeTrend(String district, String lonAndLat, String address, String province,
                                                String city, String themeId, String trendId,
                                                String title, String viewMode, String price,
                                                Map<String, File> attachmentFiles, DataCallback<TrendItem> callback) {
        // Same as publishTrendWithAttachment, plus "theme_id" to attach the trend to a theme.
        buildRequest(ApiEndpoints.getApiEndpoint(),
                ApiRequestFactory.getInstance().create(MiChatApplication.HOST))
                .addParam("district", district)
                .addParam("lonandlat", lonAndLat)
                .addParam("address", address)
                .addParam("Province", province)
                .addParam("City", city)
                .addParam("theme_id", themeId)
                .addParam("trendid", trendId)
                .addParam("title", title)
                .addParam("viewmode", viewMode)
                .addParam("price", price)
                .addParam("attachment[]", attachmentFiles)
                .build().execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.debug("response=" + response);
                        ApiResponse2 res = ApiRequest2.parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            TrendItem info = gson.fromJson(res.getData(), TrendItem.class);
                            TrendsModel model = new TrendsModel();
                            model.trendid = info.trendid;
                            model.dateline = info.dateline;
                            callback.onSuccess(info);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * Uploads two attachment maps under fixed indexes 0 and 1, together with a type field. The
     * request goes to the auth index URL rather than the trend endpoint. The two maps keep their
     * positions, so swapping the arguments swaps their order on the server.
     */
    public void uploadAttachments(String type, Map<String, File> attachment1,
                                  Map<String, File> attachment2, DataCallback<IdCardAuthResult> callback) {
        buildRequest(ApiEndpoints.getApiEndpoint(),
                AuthUrls.getInstance().getIndexUrl(MiChatApplication.HOST))
                .addParam("attachment[0]", attachment1)
                .addParam("attachment[1]", attachment2)
                .addParam("type", type)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.debug("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.debug("response=" + response);
                        ApiResponse2 res = ApiRequest2.parseResponse(response);
                        // Both the success flag and non-null data are required before parsing into
                        // IdCardAuthResult. Otherwise onFail gets the server's errno and content.
                        if (res.isSuccess() && res.getData() != null) {
                            IdCardAuthResult idInfo = new IdCardAuthResult();
                            idInfo = gson.fromJson(res.getData(), IdCardAuthResult.class);
                            callback.onSuccess(idInfo);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * Requests the identity attestation result from the attestation URL. No parameters are added.
     */
    public void verifyIdCard(DataCallback<IdCardAuthResult> callback) {
        buildRequest(ApiEndpoints.getApiEndpoint(),
                AuthUrls.getInstance().getAttestationUrl(MiChatApplication.HOST))
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger2.debug("response=" + response);
                ApiResponse2 res = ApiRequest2.parseResponse(response);
                // Here the success flag alone decides the outcome, and the data is parsed without
                // a null check.
                if (res.isSuccess()) {
                    IdCardAuthResult idInfo = new IdCardAuthResult();
                    idInfo = gson.fromJson(res.getData(), IdCardAuthResult.class);
                    callback.onSuccess(idInfo);
                } else {
                    callback.onFail(res.getErrno(), res.getContent());
                }
            }
        });
    }

    /**
     * 查询某一个用户所发布的动态
     * @param userId 用户ID
     * @param page 分页
     */
    public void getUserTrends(String userId, int page, DataCallback<List<TrendsModel>> callback) {
        // The page number is sent as the text form of the int. For example, page 2 becomes "2",
        // and no bounds are checked here.
        buildRequest(ApiEndpoints.getApiEndpoint(),
                ApiRequestFactory.getInstance().createForHost(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("pagenum", String.valueOf(page))
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger2.debug("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String responsejson, long id) {
                ApiResponse2 res = ApiRequest2.parseResponse(responsejson);
                if (res.isSuccess() && res.getData() != null) {
                    List<TrendsModel> trends = new ArrayList<>();
                    // A TypeToken is needed because the element type of a generic List is erased
                    // at runtime; with only List.class, Gson would build untyped maps instead of
                    // TrendsModel objects.
                    trends = gson.fromJson(res.getData(), new TypeToken<List<TrendsModel>>(){}.getType());

                    // Each trend's pictures and share objects are also kept as JSON strings in
                    // picturesJson and shareJson. This happens before any caching or callback, so
                    // every model handed back carries both forms.
                    for (TrendsModel model : trends) {
                        String picturesJson = gson.toJson(model.pictures);
                        String shareJson = gson.toJson(model.share);
                        model.picturesJson = picturesJson;
                        model.shareJson = shareJson;
                        userId.equals(getUserId());
                    }
                    // Only the signed-in user's own trends are cached. Pages fetched for any other
                    // userId go to the callback without being saved.
                    if (userId.equals((getUserId()))) {
                        // 保存每一页返回的列表内容
                        MyUserInfoForSelfModel onePage = new MyUserInfoForSelfModel();
                        onePage.type = HostConfig.TrendUrls.USER_TRENDS;
                        // The raw response text is stored, not the parsed list, so a cached page
                        // can later be parsed through the same path as a live response. Each saved
                        // record holds one page under the USER_TRENDS type.
                        onePage.responsejson = responsejson;
                        // The save runs before onSuccess, so the callback can rely on the page
                        // already being cached.
                        onePage.save();
                    }
                    callback.onSuccess(trends);
                } else {
                    callback.onFail(res.getErrno(), res.getContent());
                }
            }
        });
    }
}
