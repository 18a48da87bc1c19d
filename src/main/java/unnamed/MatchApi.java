/*
 * Builds match endpoint URLs and sends the two match requests through request helpers inherited
 * from ApiRequest2. Each request targets the HOST field of the application class, adds one form
 * parameter and passes the raw reply to parseResponse. The outcome reaches the caller only through
 * DataCallback: onSuccess, or onFail with the server's errno and content. A transport error
 * arrives as onFail with code -1 and the exception's text.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.entity.MatchConfigInfo;

import okhttp3.Call;

public class MatchApi extends ApiRequest2 {

    private static MatchApi instance = new MatchApi();
    private String path = "/match";

    public static MatchApi getInstance(){
        if(instance == null){
            instance = new MatchApi();
        }
        return instance;
    }

    public String getMatchConfig(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/match_config.php";
        return url;
    }

    public String callMatchQueue(String host){
        String url = HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + path + "/call_match_queue.php";
        return url;
    }

    /**
     * Loads the speed-match settings for the given match type; data is parsed as MatchConfigInfo.
     */
    public void loadMatchConfig(String type, final DataCallback<MatchConfigInfo> callback) {
        // The reply counts as success only when it reports success and also carries data. A
        // successful reply with null data still goes to onFail with its errno and content.
        addCommonHeaders(ApiUrls.getBaseUrl(), getMatchConfig(MiChatApplication.HOST))
                .addParam("type", type)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                ApiResponse2 apiResponse = parseResponse((String) response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    // The data is converted with the inherited gson instance; the caller receives
                    // the resulting MatchConfigInfo object.
                    callback.onSuccess(gson.fromJson(apiResponse.getData(), MatchConfigInfo.class));
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }
        });
    }

    /**
     * Joins or leaves the match queue (cmd "join", ...); the content text is passed back.
     */
    public void updateMatchQueue(String cmd, final DataCallback<String> callback) {
        addCommonHeaders(ApiUrls.getBaseUrl(), callMatchQueue(MiChatApplication.HOST))
                .addParam("cmd", cmd)
                .build().execute(new HttpCallback() {
            @Override
            public void onResponse(Object response, long id) {
                ApiResponse2 apiResponse = parseResponse((String) response);
                // Unlike loadMatchConfig, only the success flag is checked here, so no data field
                // is needed and the content text is what the caller receives.
                if (apiResponse.isSuccess()) {
                    callback.onSuccess(apiResponse.getContent());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Same mapping as in loadMatchConfig: -1 together with the exception's string
                // form.
                callback.onFail(-1, e.toString());
            }
        });
    }
}
