package unnamed;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.AdolescentStatusBean;
import com.mm.michat.personal.entity.MessageData;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Wraps server endpoints; every method posts to ApiUrls.getBaseUrl() plus a per-call path and
 * reports through the given DataCallback exactly once, either onSuccess or onFail.
 */
public class AccountApi extends ApiRequest2 {
    private static final String TAG;
    public static AccountApi instance;

    public void requestCall(long callid, String userid, String type, final DataCallback<String> callback) {
        this.buildRequest(ApiUrls.getBaseUrl(),
                AppUrls.getInstance().getReverseCallRejectUrl(MiChatApplication.HOST))
                .addParam("userid", userid)
                .addParam("callid", String.valueOf(callid))
                .addParam("type", type)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        // Transport failures map to errno -1, so callers can tell them from server
                        // errnos; the exception text is passed on as the message.
                        Logger.logError("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        // The cast assumes the HttpCallback delivers the body as a String; any
                        // other type throws ClassCastException inside the callback.
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id) {
                        ApiResponse response2 = ApiRequest2.parseResponse(response);
                        // On both branches the caller gets response2's content string, so a
                        // failure message comes from the server, not from this class.
                        if(response2.isSuccess()){
                            callback.onSuccess(response2.getContent());
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    public void fetchConfig2(final DataCallback<String> callback) {
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getConfigUrl(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.logError("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        // Logs the full response body at warning level before parsing.
                        Logger.w(TAG, "response=" + response);
                        ApiResponse response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            // Passes the raw response body, not response2.getContent(), so the
                            // caller gets the whole envelope including errno and data and must
                            // parse it again.
                            callback.onSuccess(response);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    public void fetchAdolescentStatus(final DataCallback<AdolescentStatusBean> callback) {
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getAdolescentStatusUrl(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        // Transport errors here report -1 with a fixed user-facing message instead
                        // of the exception text, which only goes to the log.
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse response2 = ApiRequest2.parseResponse(response);
                        // A success reply with no data is reported through onFail, carrying the
                        // server's errno and content, so callers never receive a null bean from
                        // this path.
                        if(response2.isSuccess() && response2.getData()!=null){
                            // The anonymous TypeToken subclass captures the generic type for gson;
                            // it is needed for ArrayList<String> below and is used the same way
                            // for plain beans.
                            AdolescentStatusBean adolescentStatusBean = gson.fromJson(response2.getData(), new TypeToken<AdolescentStatusBean>() {
                            }.getType());
                            callback.onSuccess(adolescentStatusBean);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    public void submitModePassword(String mode, String pwd, final DataCallback<String> callback){
        // Shares the verify endpoint with verifyPhoneCode; the two calls differ only in the
        // parameters they send.
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getVerifyUrl(MiChatApplication.HOST))
                .addParam("mode", mode)
                .addParam("pwd", pwd)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        // The response to a mode/password submission is logged in full here.
                        Logger.w(TAG, "response=" + response);
                        ApiResponse response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            callback.onSuccess(response2.getContent());
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    public void verifyPhoneCode(String code, String t, final DataCallback<String> callback){
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getVerifyUrl(MiChatApplication.HOST))
                .addParam("is_verifycode", "1")
                .addParam("code", code)
                .addParam("t", t)
                .addParam("zone", "+86")
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        // Logs the full response body before parsing.
                        Logger.w(TAG, "response=" + response);
                        ApiResponse response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            callback.onSuccess(response2.getContent());
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }
    public void fetchStringList(final DataCallback<ArrayList<String>> callback){
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getStringListUrl(MiChatApplication.HOST))
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse response2 = ApiRequest2.parseResponse(response);
                        // Unlike the bean fetchers, there is no null check on getData() here, so a
                        // success reply without data reaches onSuccess with whatever gson yields
                        // for it.
                        if(response2.isSuccess()){
                            ArrayList<String> bean = gson.fromJson(response2.getData(), new TypeToken<ArrayList<String>>() {
                            }.getType());
                            callback.onSuccess(bean);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    public void fetchUserInfo(String info, final DataCallback<String> callback){
        // The URL comes from VerifyCodeApi rather than RequestBuilder, unlike the other fetchers
        // in this class.
        this.buildRequest(ApiUrls.getBaseUrl(), VerifyCodeApi.getInstance().getValidationUrl(MiChatApplication.HOST))
                .addParam("info", info)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            callback.onSuccess(response2.getContent());
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    public void fetchMessageData(String time, final DataCallback<MessageData> callback){
        // gettime is sent exactly as the caller gives it; no formatting or validation happens
        // here.
        this.buildRequest(ApiUrls.getBaseUrl(), RequestBuilder.getInstance().getMessageUrl(MiChatApplication.HOST))
                .addParam("gettime", time)
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse response2 = ApiRequest2.parseResponse(response);
                        // Same guard as fetchAdolescentStatus: success without data goes to onFail
                        // rather than passing null to onSuccess.
                        if(response2.isSuccess() && response2.getData() !=null){
                            MessageData bean = gson.fromJson(response2.getData(), new TypeToken<MessageData>() {
                            }.getType());
                            callback.onSuccess(bean);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }

    // Falls back to the default ad config URL when no URL is given
    public void fetchModeConfig(int mode, String url, final DataCallback<String> callback){
        // An empty or null url falls back to the ad config endpoint; any non-empty url is used as
        // given.
        this.buildRequest(ApiUrls.getBaseUrl(), StringUtils.isEmpty(url) ? AdConfig.getInstance().getAdConfigUrl(MiChatApplication.HOST) : url)
                .addParam("mode", mode + "")
                .addParam("version", "1")
                .build()
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, final Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    public void handleResponse(String response, long id){
                        Logger.w(TAG, "response=" + response);
                        ApiResponse response2 = ApiRequest2.parseResponse(response);
                        if(response2.isSuccess()){
                            // Like fetchConfig2, success hands back the full raw body rather than
                            // the parsed content field.
                            callback.onSuccess(response);
                        }else{
                            callback.onFail(response2.getErrno(), response2.getContent());
                        }
                    }
                });
    }
}
