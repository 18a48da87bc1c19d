/*
 * Holds one process-wide WeChat API handle in a static field. init creates and registers it for an
 * app id, getApi and getInstance return it, and detach releases it. Until init runs with a
 * non-empty id, both getters return null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatManager {
    private static IWXAPI api;

    public static void init(Context context,String id) {
        if(!TextUtils.isEmpty(id)){
            api = WXAPIFactory.createWXAPI(context, id);
            api.registerApp(id);
        }
    }


    //是否安装了微信
    public static boolean isInstalled(IWXAPI wxApi) {
        // Checks the handle it is given rather than the stored one.
        return wxApi.isWXAppInstalled();
    }



    public static IWXAPI getApi() {
        return api;
    }

    public static void detach(){
        // Does nothing if init never created a handle.
        if(api != null){
            api.detach();
        }
    }

    /** The WeChat API set up by init, or null. */
    public static IWXAPI getInstance() {
        return getApi();
    }
}
