/*
 * Wraps a static WeChat SDK IWXAPI. init registers it when ShareConfig provides an app id; pay and
 * launchMiniProgram send requests on the light pool once the app is installed; detach releases it.
 * pay stores its callback in a static field that getCallback exposes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatHelper {
    public static ShareCallback callback;
    private static IWXAPI api;

    public static void init(Context context) {
        String appId = ShareConfig.getInstance().getAppId();
        // An empty app id leaves api null, so later pay and launchMiniProgram calls return
        // silently without calling back.
        if (!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(context, appId);
            api.registerApp(appId);
        }
    }

    public static void pay(final PayReq req, ShareCallback schedule) {
        if (req != null && api != null) {
            // The callback is stored before the install check, so it is set even when the request
            // is never sent.
            callback = schedule;
            if (isWxInstalled(api))
                ThreadPoolManager.getLightPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        api.sendReq(req);
                    }
                });
            else if (callback != null)
                callback.onFail();
        }
    }


    public static void launchMiniProgram(final WXLaunchMiniProgram.Req req) {
        if (req != null && api != null) {
            // No callback is passed here; an install failure is reported to whatever callback the
            // last pay call left.
            if (isWxInstalled(api))
                ThreadPoolManager.getLightPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        api.sendReq(req);
                    }
                });
            else if (callback != null)
                callback.onFail();
        }
    }

    public static boolean isWxInstalled(IWXAPI api) {
        return api.isWXAppInstalled();
    }


    public static ShareCallback getCallback() {
        return callback;
    }

    public static IWXAPI getApi() {
        return api;
    }

    public static void detach() {
        callback = null;
        if (api != null)
            api.detach();
    }
}
