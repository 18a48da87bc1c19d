/*
 * Registers and unregisters this device with a vendor push service chosen by a channel string, and
 * opens the home screen from a push payload. EMUI uses Huawei HMS tokens fetched on a worker
 * thread, OPPO uses Heytap with the shared oppoCallback, VIVO uses PushClient with an inline
 * listener, and MIUI or any other channel uses Xiaomi push. When a token arrives, the OPPO, VIVO
 * and Huawei paths post a PushTokenEvent on EventBus. OPPO and VIVO also save the token under
 * pushTokenKey in the sysSetting PreferenceStore, which unregisterPush reads for EMUI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.impush.PushBean;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import org.greenrobot.eventbus.EventBus;

public class PushHelper {
    /**
     * Bundle key under which goHomeFromPush stores the parsed PushBean for HomeActivity.
     */
    public static String pushBeanKey = "michat_pushbean";



    /**
     * channel must be non-null because equals is called on it directly. A blank appKey or appID
     * returns before any vendor SDK is touched.
     */
    public static void registerPush(String channel,String appKey,String appID) {
        Logger2.d("push_debug","channel"+channel+"--appkey"+appKey+"---appid"+appID);
        if (StringUtils.isEmpty(appKey)||StringUtils.isEmpty(appID))
            return;
        // The EMUI path ignores appKey and appID; getHuaweiToken reads the app id from manifest
        // meta-data instead.
        if (channel.equals("EMUI")){
            getHuaweiToken(MiChatApplication.instance());
        }else if (channel.equals("OPPO")){
            // Heytap is initialised before the support check and the register call below.
            HeytapPushManager.init(MiChatApplication.instance(), false/*是否开启debug模式*/);
           boolean isSupportHeytap =  HeytapPushManager.isSupportPush();
            if (isSupportHeytap){
                try {
                    Logger2.d("push_debug","OPPO注册推送");
                    // The result arrives asynchronously in oppoCallback.onRegister, not as a
                    // return value.
                    HeytapPushManager.register(MiChatApplication.instance(), appKey, appID,oppoCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.d(e.getMessage());
                }
            }else{
                 // Unsupported devices only get an analytics event carrying the user id; no
                 // fallback service is registered.
                 UmengEventReporter.getInstance().reportArgs("手机不支持OPPO推送 --用户id" + UserSession.getUserid(), "", "");
            }

        }else if (channel.equals("VIVO")){
            Logger2.d("push_debug","VIVO推送注册");
           boolean isSupportVivo =  PushClient.getInstance(MiChatApplication.instance()).isSupport();
            if (isSupportVivo){
                Logger2.d("push_debug","支持VIVO推送");
                // initialize runs before turnOnPush, and the reg id is read only once the listener
                // reports state 0.
                PushClient.getInstance(MiChatApplication.instance()).initialize();
                PushClient.getInstance(MiChatApplication.instance()).turnOnPush(new IPushActionListener() {

                    @Override
                    public void onStateChanged(int state) {
                        // 开关状态处理，0代表成功
                        if (state != 0) {

                            Logger2.d("push_debug","打开push异常["+state+"]");
                            UmengEventReporter.getInstance().reportArgs("VIVO推送打开异常 异常码" + state + "--用户id" + UserSession.getUserid(), "", "");
                        } else {

                            Logger2.d("push_debug","打开push成功");
                            String regId =PushClient.getInstance(MiChatApplication.instance()).getRegId();
                            Logger2.d("push_debug","vivo注册成功registerId:" +regId);
                            // An empty reg id is dropped, so neither the event nor the saved
                            // preference is updated.
                            if (!StringUtils.isEmpty(regId)){
                                EventBus.getDefault().post(new PushTokenEvent(regId));
                                PreferenceStore sysSetting = new PreferenceStore(PreferenceStore.sysSettingKey);
                                sysSetting.saveString(PreferenceStore.pushTokenKey, regId);
                            }
                        }
                    }
                });
            }else{
                Logger2.d("push_debug","不支持VIVO推送");
                UmengEventReporter.getInstance().reportArgs("手机不支持VIVO推送 --用户id" + UserSession.getUserid(), "", "");
            }
        }else if (channel.equals("MIUI")){
            // Both the MIUI branch and the catch-all else register with Xiaomi push, which takes
            // appID before appKey, the reverse order of the Heytap call.
            MiPushClient.registerPush(MiChatApplication.instance(), appID, appKey);
        }else {
            MiPushClient.registerPush(MiChatApplication.instance(), appID, appKey);
        }
    }

    /**
     * Mirrors registerPush but falls back to Xiaomi unregister when the channel is blank or when
     * an OPPO or VIVO device lacks vendor support. A non-blank channel outside the four named ones
     * does nothing.
     */
    public static void unregisterPush(String channel,String appKey,String appID){
        if (!StringUtils.isEmpty(channel)){
            if (channel.equals("EMUI")){
                PreferenceStore sysSetting = new PreferenceStore(PreferenceStore.sysSettingKey);
                String token = sysSetting.getString(PreferenceStore.pushTokenKey,"");
                // The Huawei token is deleted only when some value was saved under pushTokenKey
                // earlier; with nothing saved, no HMS call is made.
                if (!StringUtils.isEmpty(token))
                    deleteHuaweiToken(MiChatApplication.instance());
            }else if (channel.equals("OPPO")){
                boolean isSupportHeytap =  HeytapPushManager.isSupportPush();
                if (isSupportHeytap){
                    try {
                        HeytapPushManager.unRegister();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.d(e.getMessage());
                    }
                }else {
                    MiPushClient.unregisterPush(MiChatApplication.instance());
                }
            }else if (channel.equals("VIVO")){
                boolean isSupportVivo =  PushClient.getInstance(MiChatApplication.instance()).isSupport();
                if (isSupportVivo){
                    // The state reported by turnOffPush is not checked.
                    PushClient.getInstance(MiChatApplication.instance()).turnOffPush(new IPushActionListener() {

                        @Override
                        public void onStateChanged(int state) {

                        }
                    });
                }else {
                    MiPushClient.unregisterPush(MiChatApplication.instance());
                }
            }else if (channel.equals("MIUI")){
                // For MIUI this branch unregisters from the Mi client.
                MiPushClient.unregisterPush(MiChatApplication.instance());
            }

        }else{
            MiPushClient.unregisterPush(MiChatApplication.instance());
        }

    }


    /**
     * Heytap result callback for both register and unRegister, where responseCode 0 means success.
     * On success the registerID is posted and saved. On failure the second argument carries the
     * error text, which is logged and reported with the user id.
     */
    private static ICallBackResultService oppoCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int responseCode, String registerID) {
            if (responseCode == 0){
                Logger2.d("push_debug","oppo注册成功registerId:" + registerID);
                EventBus.getDefault().post(new PushTokenEvent(registerID));
                PreferenceStore sysSetting = new PreferenceStore(PreferenceStore.sysSettingKey);
                sysSetting.saveString(PreferenceStore.pushTokenKey, registerID);
            }else{
                Logger2.d("push_debug","注册失败code=" +responseCode+",msg="+registerID);
                UmengEventReporter.getInstance().reportArgs("OPPO推送注册失败 异常码" + responseCode + "---异常原因" + registerID +"--用户id" + UserSession.getUserid(), "", "");
            }
        }

        @Override
        public void onUnRegister(int responseCode) {
            if (responseCode == 0) {
                Logger2.d("注销成功code=" + responseCode);
            } else {
                Logger2.d("注销失败code=" + responseCode);
            }
        }

        @Override
        public void onGetPushStatus(int code, int status) {

        }

        @Override
        public void onGetNotificationStatus(int code, int status) {

        }

        @Override
        public void onSetPushTime(int code, String s) {

        }
    };


    /**
     * Parses content as a PushBean and starts HomeActivity with it in the extras under
     * pushBeanKey. Blank content still opens the home screen, with a null bean in the bundle.
     */
    public static  void goHomeFromPush(Context context,String content){
        PushBean pushBeanTemp = null;
        if (StringUtils.isEmpty(content)) {
            Logger2.e("ParseJsonAndGoHomeActivity  content=null");
        } else {
            pushBeanTemp = new Gson().fromJson(content, PushBean.class);
            if (pushBeanTemp != null) {
                Logger2.e("ParseJsonAndGoHomeActivity" + pushBeanTemp.toString());
            }
        }
        try {
            Intent indexIntent = new Intent();
            indexIntent.setClassName(context.getPackageName(), HomeActivity.class.getName());
            // NEW_TASK lets the start succeed when context is not an Activity, such as an
            // application, receiver or service context.
            indexIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final Bundle extras = new Bundle();
            extras.putParcelable(pushBeanKey, pushBeanTemp);
            indexIntent.putExtras(extras);
            context.startActivity(indexIntent);
        } catch (Exception ex) {
            Logger2.e("ParseJsonAndGoHomeActivity" + ex.getMessage());
            ex.printStackTrace();
        }
    }


    /**
     * Runs the HMS getToken call on a new thread, since it blocks. A non-empty token is only
     * posted as an event, and this path writes nothing to pushTokenKey itself.
     */
    public static void getHuaweiToken(final Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // 从meta-data中读取appId
                    String appId = AppUtils.getMetaData(context, "com.huawei.hms.client.appid");
                    String token = HmsInstanceId.getInstance(MiChatApplication.instance()).getToken(appId, "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        Logger2.e("push_debug", "getToken getToken=" + token);
                        // 通知已获取到token
                        EventBus.getDefault().post(new PushTokenEvent(token));

                    }else {
                        Logger2.e("push_debug", "getToken getToken=" + null);
                    }
                } catch (Exception e) {
                    Logger2.e("push_debug", "getToken failed.", e);
                }
            }
        }.start();
    }

    /**
     * 删除Token
     *
     */
    private static void deleteHuaweiToken(final Context context) {
        // Deletion also runs on its own thread, and only an ApiException from deleteToken is
        // caught and logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = AppUtils.getMetaData(context, "com.huawei.hms.client.appid");
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
                    Logger2.i("token deleted successfully");
                } catch (ApiException e) {
                    Logger2.e("deleteToken failed." + e);
                }
            }
        }.start();
    }

}
