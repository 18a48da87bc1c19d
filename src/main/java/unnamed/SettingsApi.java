/*
 * Wraps a group of settings-related HTTP endpoints: each public method builds a request from
 * ApiUrls.getBaseUrl() and a RequestFactory path for MiChatApplication.HOST, adds form parameters,
 * and runs it with an anonymous HttpCallback. Transport failures reach DataCallback.onFail with
 * code -1, or 105 for an unknown host in the personal-list call. A response body is logged, parsed
 * by ApiRequest2.parseResponse, and then turned into a bean, list or string for onSuccess, or
 * reported with the server's errno and content. Some handlers also store the raw body in a
 * PreferenceStore on ChatConstants.SYSTEM_SETTING_TABLE_ALT. The calls are independent of each
 * other, and the class holds no per-call state.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Settings and configuration API
 */
public class SettingsApi extends ApiRequest2 {

    private static final String TAG = "\u6cde\u56fe\u7597\u80fd\u8fab\u8151\u6266\u4f9b";

    /**
     * Fetch and parse system params
     */
    public void fetchSysParam(boolean isFirst, final DataCallback<SysParamBean> callback) {
        // Sends isfirst as "Y" or "N" from the flag, and userid as an empty string when
        // getUserId() returns null, so both parameters are always present.
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .sysParamUrl(MiChatApplication.HOST))
                .addParam("isfirst", isFirst ? "Y" : "N")
                .addParam("userid", getUserId() == null ? "" : getUserId())
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object data, long id) {
                        // The cast assumes HttpCallback delivers the body as a String; any other
                        // type throws ClassCastException here, before any DataCallback method
                        // runs.
                        handleResponse((String) data, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        // Transport-level failures carry no server errno, so -1 marks them apart
                        // from codes returned by the server.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        // Every handler reads the success flag, errno and content through
                        // ApiRequest2.parseResponse. The Gson-based parsing steps also use the gson
                        // instance inherited from ApiRequest2.
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            SysParamBean sysParamBean = new SysParamBean();
                            // SysParamBean.paseSysPamData parses the whole response string, not
                            // the data element that parseResponse extracted.
                            sysParamBean = SysParamBean.paseSysPamData(response);
                            // The raw body is cached under SYS_PARAM_URL only when parsing
                            // produced a bean; a null result skips the cache but still reaches
                            // onSuccess below.
                            if (sysParamBean != null) {
                                PreferenceStore preferenceStore =
                                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                                preferenceStore.saveString(HostConfig.SysParamUrls.SYS_PARAM_URL,
                                        response);
                                // These debug lines log only the table name and the first-run key
                                // name, not any stored values.
                                Logger2.d("REGISTERTEST", "SP_SETTING= " + ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                                Logger2.d("REGISTERTEST", "SPNAME_ISFRIST= " + PreferenceStore.isFirstRunKey);
                            }
                            // Runs for every successful response, so callers must handle a null
                            // bean when paseSysPamData returns null.
                            callback.onSuccess(sysParamBean);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetch menu list
     */
    public void fetchMenuList(final DataCallback<List<SysParamBean.MenuBean>> callback) {
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .menuUrl(MiChatApplication.HOST)).build()
                .execute(new HttpCallback() {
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
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            List<SysParamBean.MenuBean> list = new ArrayList<>();
                            // Expects data to be an object with a "menu" array; a missing key or a
                            // non-array value throws inside this handler rather than reaching
                            // onFail.
                            JsonArray array = apiResponse.getData().getAsJsonObject().get("menu").getAsJsonArray();
                            // The TypeToken is needed because List<MenuBean> loses its element
                            // type at runtime, and Gson would otherwise build generic maps instead
                            // of MenuBean objects.
                            list = gson.fromJson(array, new TypeToken<List<SysParamBean.MenuBean>>() {}.getType());
                            callback.onSuccess(list);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetch the raw response string
     */
    public void fetchRawString(final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .rawStringUrl(MiChatApplication.HOST)).build()
                .execute(new HttpCallback() {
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
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // Hands back the whole unparsed body, so the caller gets the success
                            // flag and envelope fields too, not only the data.
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetch personal list
     */
    public void fetchPersonalList(final DataCallback<PersonalListBean> callback) {
        // An empty type selects the full parse and the cache write in fetchPersonalListByType.
        fetchPersonalListByType("", callback);
    }

    public void fetchPersonalListByType(String type, final DataCallback<PersonalListBean> callback) {
        // Null and empty type both go out as an empty "string" parameter.
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .personalListUrl(MiChatApplication.HOST))
                .addParam("string", StringUtils.isEmpty(type) ? "" : type)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onResponse(Object data, long id) {
                        handleResponse((String) data, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger2.log("exception=" + e.toString());
                        // An unresolved host gets its own code, 105, so callers can tell a DNS or
                        // no-network failure apart from other I/O errors, which get -1.
                        if (e instanceof UnknownHostException) {
                            callback.onFail(105, e.toString());
                        } else {
                            callback.onFail(-1, e.toString());
                        }
                    }

                    public void handleResponse(String response, long id) {
                        Logger2.log("response=" + response);
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        // Unlike the other handlers, a success with a null data element is routed
                        // to onFail, with whatever errno and content the envelope carries.
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            PersonalListBean bean;
                            // Only the untyped request caches its body, under MY_PARAM_URL, and
                            // uses the full parser; a typed request uses parseSimpleJsonData and
                            // leaves the cache alone.
                            if (StringUtils.isEmpty(type)) {
                                PreferenceStore preferenceStore =
                                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                                preferenceStore.saveString(HostConfig.SysParamUrls.MY_PARAM_URL, response);
                                bean = PersonalListBean.parseJsonData(response);
                            } else {
                                bean = PersonalListBean.parseSimpleJsonData(response);
                            }
                            callback.onSuccess(bean);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetch version upgrade info
     */
    public void fetchUpgrade(final DataCallback<Upgrade> callback) {
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .upgradeUrl(MiChatApplication.HOST)).build()
                .execute(new HttpCallback() {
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
                        Upgrade upgrade = new Upgrade();
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // Deserializes the data object straight into Upgrade; field matching
                            // follows Gson's default name mapping.
                            upgrade = gson.fromJson(apiResponse.getData().getAsJsonObject().getAsJsonObject(), Upgrade.class);
                            callback.onSuccess(upgrade);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetch the response content string
     */
    public void fetchContent(final DataCallback<String> callback) {
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .contentUrl(MiChatApplication.HOST)).build()
                .execute(new HttpCallback() {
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
                        Upgrade upgrade = new Upgrade();
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // On success the content field is the result, so the same field serves
                            // as the payload here and as the error message on failure.
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Manage items by type (add, save, delete)
     */
    public void manageItems(String type, String content, int[] ids,
                            final DataCallback<List<ItemBean>> callback) {
        // The raw map collects only the fields the chosen type needs. Any type other than add,
        // save or delete sends just the type.
        Map params = new HashMap<>();
        params.put("type", type);
        // add sends only the message text; ids is not read.
        if (type.equals("add")) {
            params.put("message", content);
        }
        // save sends the message plus only the first element of ids as a decimal string, for
        // example ids {7} gives id "7".
        if (type.equals("save")) {
            params.put("message", content);
            params.put("id", ids[0] + "");
        }
        // delete sends every id as one JSON array string; a null or empty ids array leaves id out
        // entirely.
        if (type.equals("delete")) {
            if (ids != null && ids.length > 0) {
                try {
                    // org.json's array constructor walks the int[] reflectively, so ids {3, 5}
                    // becomes "[3,5]"; JSONException is only logged, and the request still goes
                    // out without id.
                    params.put("id", new JSONArray(ids).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // addParams passes the whole map at once, so the form fields are exactly the keys put
        // above.
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .manageItemsUrl(MiChatApplication.HOST)).addParams(params)
                .build()
                .execute(new HttpCallback() {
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
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            List<ItemBean> list = new ArrayList<>();
                            // Here data itself must be a JSON array of items, not an object that
                            // wraps one as in fetchMenuList.
                            list = gson.fromJson(apiResponse.getData(),
                                    new TypeToken<List<ItemBean>>() {}.getType());
                            callback.onSuccess(list);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetch by edition
     */
    public void fetchByEdition(String edition, final DataCallback<String> callback) {
        // Shares its endpoint with fetchEditionName; this variant sends the edition string as
        // given and no name.
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .editionUrl(MiChatApplication.HOST))
                .addParam("edition", edition)
                .build()
                .execute(new HttpCallback() {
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
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // Like fetchRawString, returns the full body rather than the data
                            // element.
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Send edition and name
     */
    public void fetchEditionName(int edition, String searchName, final DataCallback<String> callback) {
        // Same endpoint as fetchByEdition, but the int edition is stringified (3 becomes "3") and
        // a name parameter is added.
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .editionUrl(MiChatApplication.HOST))
                .addParam("edition", "" + edition)
                .addParam("name", searchName)
                .build()
                .execute(new HttpCallback() {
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
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Fetch room role data for the role and room type and cache it
     */
    public void fetchRoomRole(String userType, String roomType, final DataCallback<String> callback) {
        // The two type strings go out as role_type and room_type and also form the cache keys in
        // the handler.
        createRequest(ApiUrls.getBaseUrl(), RequestFactory.getInstance()
                .roomRoleUrl(MiChatApplication.HOST))
                .addParam("role_type", userType)
                .addParam("room_type", roomType)
                .build()
                .execute(new HttpCallback() {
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
                        ApiResponse2 apiResponse = ApiRequest2.parseResponse(response);

                        // Cache the response and its time whether or not it succeeded
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                                .put(PreferenceStore.lastLiveMenuTimeKey + userType + roomType + "time",
                                System.currentTimeMillis());
                        // Both keys are the lastLiveMenuTimeKey prefix plus userType plus
                        // roomType; for userType "1" and roomType "2" the body goes under
                        // prefix+"12" and the timestamp under prefix+"12time". Each call
                        // overwrites the previous entry for that pair.
                        new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT)
                                .saveString(PreferenceStore.lastLiveMenuTimeKey + userType + roomType,
                                response);

                        // The cache above is written before this branch, so a failed response
                        // still replaces the stored body and timestamp before onFail runs.
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }
}
