/*
 * Starts WeChat OAuth logins through a single shared manager instance. Callers either start a
 * login at once or bind it to a view's click; each path records the triggering view's id, stores
 * the context, and then builds and sends an auth request. The app id comes from PackageConfig, or
 * the caller passes it in directly. detach() releases the API handle and clears the stored view
 * id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxLoginManager {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile WxLoginManager instance;
    private IWXAPI api;
    private Context context;
    /**
     * Id of the view that last started a login; 0 after detach.
     */
    public int viewId =0;
    private WxLoginManager() {

    }

    public int getViewId(){
        return this.viewId;
    }

    public void setViewId(int id){
        this.viewId = id;
    }

    public static WxLoginManager getInstance(){
        if(instance == null){
            synchronized(WxLoginManager.class){
                if(instance == null){
                    instance = new WxLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callback gets true and "WX" as soon as the request is sent, without waiting for a reply
     * from WeChat.
     */
    public void startLogin(Context context ,View v,WxLoginCallback callback) {
        this.context = context;
        this.viewId = v.getId();
        loginWeChat();
        callback.onLoginResult(true,"WX");
    }

    public void bindLoginOnClick(final Context context,View v,final WxLoginCallback callback){
        this.context = context;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewId = v.getId();
                loginWeChat();
                callback.onLoginResult(true,"WX");
            }
        });
    }

    /**
     * Same as the overload above, but reports nothing back to the caller.
     */
    public void bindLoginOnClick(final Context context,View v){
        this.context = context;
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewId = v.getId();
                loginWeChat();
            }
        });
    }

    private void loginWeChat() {
        String appId = PackageConfig.wxAppId;
        // If the id is null or empty, a toast is shown and no request is sent.
        if(appId == null || appId.length() == 0){
            Toast.makeText(context, "微信授权失败",Toast.LENGTH_SHORT).show();
            return;
        }
        // Each login creates a new API object, replacing any earlier one.
        api = WXAPIFactory.createWXAPI(context, appId, true);

        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tencent_tls_ui_wxlogin";
        api.sendReq(req);
    }

    /**
     * Unlike loginWeChat, the given app id is used without a null or empty check.
     */
    public void loginWithAppId(Context context, String appid){
        this.context = context;
        api = WXAPIFactory.createWXAPI(this.context, appid, true);

        api.registerApp(appid);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "tencent_tls_ui_wxlogin";
        api.sendReq(req);
    }

    public void detach(){

        // If no login has created an API yet, the view id is left unchanged.
        if(api != null){
            viewId = 0;
            api.detach();
        }
    }

}
