/*
 * Sends app analytics events to the Umeng SDK through MobclickAgent.onEvent, with the application
 * from MiChatApplication.instance() as the context. Most methods build a fresh HashMap of string
 * attributes and send it under one of the static event-name fields. The common attributes are the
 * user id from UserSession, a timestamp, the network type, the device model and the Android SDK
 * level. A few methods take the event name from the caller, and the methods near the end only
 * forward to earlier ones under other names. Nothing is kept between calls except the shared
 * singleton and the public event-name strings, so the methods can be called in any order.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.NetworkUtil;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UmengEventReporter {

    /**
     * Public and mutable, so any code can read or replace the shared receiver; the class has no
     * instance fields, so every instance behaves the same and the singleton only gives callers one
     * object to call through.
     */
    public static UmengEventReporter instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls, as long
     * as nothing has reassigned the field.
     */
    public static UmengEventReporter getInstance(){
        if (instance==null){
            instance = new UmengEventReporter();
        }
        return instance;
    }

    /**
     * These event names are public static and not final, so other code can reassign them; each
     * report method reads the field's current value at the moment it sends.
     */
    public static String callBusyEvent = "umeng_call_busy";
    public static String voiceFileDownloadFailedEvent = "umeng_voicefile_download_failed";//录音文件下载失败
    public static String recordPcmFailedEvent = "umeng_record_pcm_failed";
    public static String getPushTokenEvent = "umeng_get_push_token";//getPushToken异常
    public static String iliveLoginFailedEvent = "umeng_ilive_login_failed";//ilivelogin登录异常
    public static String truthMessageReplyEvent = "truth_message_reply";
    public static String tencentAuthEvent = "tencent_auth";
    public static String oneKeyLoginOpenAuthEvent = "onekeylogin_openauth";
    public static String oneKeyLoginStatusEvent = "onekeylogin_loginstatus";
    public static String oneKeyLoginVerifyPhoneFailedEvent = "onekeylogin_verifyphone_failed";//电话验证失败
    public static String oneKeyLoginVerifyPhoneSuccessEvent = "onekeylogin_verifyphone_success";//电话验证成功
    public static String giftMenuEvent = "gift_menu";
    public static String simulatorCallCountEvent = "simulater_call_count";//模拟拨打电话次数
    public static String anchorEntryLiveRoomEvent = "anchor_entry_live_room";
    public static String audienceEntryLiveRoomEvent = "audience_entry_live_room";
    public static String truthMessageSendEvent = "truth_message_send";
    public static String cameraInfoEvent = "camera_info";
    public static String EVENT_CAMERA_OFF_ACCEPT = "camera_off_accept";//关闭摄像头接听
    public static String oneKeyLoginQqWxSuccessEvent = "onekeylogin_qqandwx_success";
    public static String smsRegisterPageOpenEvent = "verifycode_open";
    public static String verifyCodeGetAuthCodeEvent = "verifycode_getauthcode";
    public static String verifyCodeSubmitEvent = "verifycode_submitcode";
    public static String verifyCodeVerifyFailedEvent = "verifycode_verifyfailed";//MOB图形验证码验证失败
    public static String verifyCodeVerifySuccessEvent = "verifycode_verifysuccess";//MOB图形验证码验证成功
    public static String randSendMessageEvent = "umeng_new_randsendmessage";
    public static String mobRegisterFailedEvent = "umeng_mobregisterfailed";
    public static String faceUnityCrashEvent = "FACEUNITY_CRASH";
    public static String nsfwExceptionInfoEvent = "NSFW_EXCEPTION_INFO";
    public static String trtcCallInfoEvent = "umeng_trtccallinfo";
    public static String nsfwCountEvent = "NSFW_COUNT";
    public static String adapterIsNullEvent="umeng_michat_adapter_isnull";
    public static String httpErrorEvent="umeng_httperror";//网络请求失败
    public static String httpErrorRequestEvent="umeng_httperror_request";//网络请求错误
    public static String sendRecommendEvent="umeng_sendrecommend";
    public static String recommendFailedEvent="umeng_recommendfailed";
    public static String cancelRecommendEvent="umeng_canclerecommend";
    public static String liveTakeTwoVideoAcceptEvent="live_take_two_video_accept";
    public static String liveTakeTwoMainTabEvent="live_take_two_main_tab";
    public static String liveTakeTwoStartClickEvent="live_take_two_start_click";
    public static String sendCallFailedEvent="umeng_sendcall_failed";
    public static String liveVideoFailedEvent="umeng_livevideo_failed";
    public static String sendMessageFailedEvent="umeng_sendmessage_failed";
    public static String entryLiveCoverUserIdEvent="entry_live_cover_userid";
    public static String liveEntryEvent="live_entry_event";//进入直播间
    public static String showChatVideoNumEvent="show_chat_video_num";
    public static String endCallResultEvent="umeng_endcall_result";
    public static String orientationListenerRegisterFailedEvent="umeng_AvrootViewOrientationListener_registerfailed";
    public static String mainTabSubPageSwitchCountEvent="main_tab_sub_page_switch_count";
    public static String mineTabPageEvent="mine_tab_page";//我的页面
    public static String otherPersonInfoEvent="other_person_info";
    public static String mainMessageTabChatFriendSubSwitchCountEvent="main_message_tab_chat_friend_sub_switch_count";
    public static String mainMessageTabSwitchCountEvent="main_message_tab_switch_count";
    public static String entryChatPageCountEvent="entry_chat_page_count";
    public static String mainTrendsTabSwitchEvent="main_trends_tab_switch";

    /**
     * Sends the event with no attribute map. Any exception thrown while getting the application or
     * sending is caught and printed, so the caller carries on as if the report had succeeded.
     */
    public void reportMessageEvent(String eventName){
        try {
            MobclickAgent.onEvent(MiChatApplication.instance(),eventName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Has no try block, so an exception from UserSession, NetworkUtil or the SDK reaches the
     * caller. Unlike most methods here, it passes the current time to TextFormatter.formatTime in
     * milliseconds rather than seconds. The result is sent under liveTakeTwoMainTabEvent.
     */
    public void reportUserInfo(){
        Map<String,String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("sex",UserSession.getSex());
        map.put("android OS", Build.VERSION.SDK);
        map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()));
        // Concatenating with an empty string turns whatever getNetType returns into text; a null
        // object would become the text "null".
        map.put("netType",NetworkUtil.getNetType()+"");
        MobclickAgent.onEvent(MiChatApplication.instance(), liveTakeTwoMainTabEvent,map);
    }



    /**
     * Builds the full attribute map first and then sends it under callBusyEvent only for the end
     * results checked below. For example, endResult 101 is sent, but endResult 100 builds the same
     * map and then discards it without reporting anything.
     */
    public void reportCallEnd(int endResult,String endInfo,int callType){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            // Divides the millisecond clock by 1000 before formatting, so formatTime receives
            // whole seconds; for example, 12,345 ms becomes 12.
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("callType",callType+"");
            map.put("endInfo",endInfo);
            map.put("endResult",endResult+"");
            // only these end results are reported
            if (endResult == 8008||endResult == 101||endResult == 5){
                MobclickAgent.onEvent(MiChatApplication.instance(), callBusyEvent, map);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Puts the caller's three values into the generic keys arg1 to arg3 and sends them under
     * getPushTokenEvent. arg1 joins errCode to a fixed label and the device model, so the model
     * appears both there and under phoneType.
     */
    public void reportArgs(String errCode,String errInfo,String ilivelogin){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("arg1",errCode+"---手机类型"+DeviceUtils.getModel());
            map.put("arg2",errInfo);
            map.put("arg3",ilivelogin);
            MobclickAgent.onEvent(MiChatApplication.instance(), getPushTokenEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Sends under iliveLoginFailedEvent whatever the module argument names. The int error code is
     * turned into text, so 0 becomes "0" rather than being left out.
     */
    public void reportModuleError(int errorCode,String errorMessage,String module){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("errorcode",errorCode+"");
            map.put("errormessage",errorMessage);
            map.put("android OS", Build.VERSION.SDK);
            map.put("module",module);
            MobclickAgent.onEvent(MiChatApplication.instance(), iliveLoginFailedEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * This method and the three after it build identical maps from the single error string. They
     * differ only in the event they send: this one recordPcmFailedEvent, then
     * voiceFileDownloadFailedEvent, adapterIsNullEvent and httpErrorEvent.
     */
    public void reportErrorInfo(String error){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errormessage",error);
            MobclickAgent.onEvent(MiChatApplication.instance(), recordPcmFailedEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Same attributes as the method above, sent under voiceFileDownloadFailedEvent.
     */
    public void reportDeviceError(String error){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errormessage",error);
            MobclickAgent.onEvent(MiChatApplication.instance(), voiceFileDownloadFailedEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same attributes as the method above, sent under adapterIsNullEvent.
     */
    public void reportSpecificError(String error){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errormessage",error);
            MobclickAgent.onEvent(MiChatApplication.instance(), adapterIsNullEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Same attributes as the method above, sent under httpErrorEvent.
     */
    public void reportPhoneError(String error){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errormessage",error);
            MobclickAgent.onEvent(MiChatApplication.instance(), httpErrorEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Sends under httpErrorRequestEvent. The URL and the code each go under their own key and also
     * into one combined message string that adds the message and the user id. A null msg or code
     * shows up as the text "null" inside that combined string.
     */
    public void reportErrorUrlEvent(String serverUrl,String msg,String code){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("errorurl",serverUrl);
            // Keys are sent exactly as spelled here; renaming one makes the SDK record the value
            // under a different attribute name.
            map.put("erroeMessage","错误内容="+msg+"--错误码"+code+"---错误url"+serverUrl+"-错误的userid="+UserSession.getUserid());
            map.put("android OS", Build.VERSION.SDK);
            map.put("erroecode",code);
            MobclickAgent.onEvent(MiChatApplication.instance(), httpErrorRequestEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * The caller chooses the event name. failedReason is added only when StringUtils.isEmpty says
     * it is not empty, so a report without a reason carries only the five common attributes.
     */
    public void reportFailedEvent(String eventName, String failedReason){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            if ( !StringUtils.isEmpty(failedReason)){
                map.put("failedReason",failedReason);
            }

            MobclickAgent.onEvent(MiChatApplication.instance(), eventName, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Sends only the common attributes, under sendCallFailedEvent. saveCallSdkIncoming and
     * onCallFailed forward here as well, so all three calls land in the same event and cannot be
     * told apart.
     */
    public void reportLiveEntry(){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.instance(), sendCallFailedEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Prefixes every text attribute with the error code, so each value read on its own still shows
     * which code it belongs to. errmessage also records, at the time of the report, whether
     * ILiveLoginManager reports a login and the app's package name. Those calls sit inside the try
     * block, so if one throws, nothing at all is sent under sendMessageFailedEvent.
     */
    public void reportModuleCall(String errorCode,String errorMessage,String msgcontent,String receiveUserid){
        try {
            Map<String,String> map = new HashMap<>();
            // The userid attribute here holds labelled text around the sender id rather than the
            // bare id the other methods send.
            map.put("userid","错误码="+errorCode+"发送者"+UserSession.getUserid());
            map.put("receiveUserid","错误码="+errorCode+"--接收者="+receiveUserid);
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("errcode",errorCode);
            map.put("android OS", Build.VERSION.SDK);
            map.put("errmessage","错误码="+errorCode+"--错误信息="+errorMessage+"--ilivelogin="+ ILiveLoginManager.getInstance().isLogin()+"--错误包"+ MiChatApplication.instance().getPackageName());
            map.put("msgcontent","错误码="+errorCode+"--内容信息="+msgcontent);
            MobclickAgent.onEvent(MiChatApplication.instance(), sendMessageFailedEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }




    /**
     * Same shape as reportModuleError, but the error code is already a string and the event is
     * liveVideoFailedEvent.
     */
    public void reportDayBodyTimes(String errCode,String errMessage,String module){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("errcode",errCode);
            map.put("errmessage",errMessage);
            map.put("android OS", Build.VERSION.SDK);
            map.put("module",module);
            MobclickAgent.onEvent(MiChatApplication.instance(), liveVideoFailedEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Sends the error text under the errmessage key, not the errormessage key the similar methods
     * use, under orientationListenerRegisterFailedEvent.
     */
    public void reportOrientationListenerRegisterFailed(String error){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("errmessage",error);
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.instance(), orientationListenerRegisterFailedEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Sends support_video_chat as "YES" or "NO" under showChatVideoNumEvent. There is no try
     * block, and the timestamp is passed in milliseconds, as in reportUserInfo.
     */
    public void reportSupportVideoChat(boolean isSupport){
        Map<String,String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        if (isSupport){
            map.put("support_video_chat","YES");
        }else {
            map.put("support_video_chat","NO");
        }
        map.put("sex",UserSession.getSex());
        map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()));
        map.put("netType",NetworkUtil.getNetType()+"");
        MobclickAgent.onEvent(MiChatApplication.instance(), showChatVideoNumEvent, map);
    }



    /**
     * Has no try block, so a failure while collecting attributes or sending reaches the caller.
     * The caller, callee, room and result are joined into one endcallresult string, followed by
     * the current user's id under the label for the side that hung up. bodyResult is sent
     * unchanged under its own key.
     */
    public void reportEndCallInfo(String callerUserId,String calleeUserId,String roomId,String callResult,String bodyResult){
        Map<String,String> map = new HashMap<>();
        map.put("userid", UserSession.getUserid());
        map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
        map.put("netType",NetworkUtil.getNetType()+"");
        map.put("phoneType", DeviceUtils.getModel());
        map.put("android OS", Build.VERSION.SDK);
        map.put("endcallresult","主叫="+callerUserId+"--被叫="+calleeUserId+"--房间号="+roomId+"--通话结束原因="+callResult+"--挂断方--"+UserSession.getUserid());
        map.put("endcallresultstatistics",bodyResult);
        MobclickAgent.onEvent(MiChatApplication.instance(), endCallResultEvent, map);
    }



    /**
     * Sends only the common attributes, under entryLiveCoverUserIdEvent.
     */
    public void reportCodeContent(){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid", UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.instance(), entryLiveCoverUserIdEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Encodes isHost as "1" or "0" and sends it with the error code under liveEntryEvent;
     * onCreateRoomSuccessHandled forwards here with the same arguments.
     */
    public void reportHostEvent(boolean isHost,int errcode){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errCode",errcode+"");
            if (isHost){
                map.put("isHost","1");
            }else {
                map.put("isHost","0");
            }
            MobclickAgent.onEvent(MiChatApplication.instance(), liveEntryEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * The empty check sits outside the try block, so a null list throws to the caller, while an
     * empty list sends nothing. The position is not checked: with tags ["a","b"], position 1 sends
     * "b", but position 2 or -1 throws IndexOutOfBoundsException, which is caught. Calling
     * toString on the exception discards it, so such failures leave no trace.
     */
    public void reportSubPageSwitch(List<String> tagsBean,int position){
        if (tagsBean.size()==0) return;
        try {
            Map< String,String> map = new HashMap<>();
            map.put("sub_page_type", tagsBean.get(position));
            MobclickAgent.onEvent(MiChatApplication.instance(), mainTabSubPageSwitchCountEvent, map);
        } catch ( Exception e){
            e.toString() ;
        }
    }


    /**
     * Same handling as reportSubPageSwitch, including the unchecked position and the silent catch,
     * but sent under mainMessageTabSwitchCountEvent.
     */
    public void reportSubPageSwitchAlt(List<String> bean,int position){
        if (bean.size()==0) return;
        try {
            Map<String,String> map = new HashMap<>();
            map.put("sub_page_type", bean.get(position));
            MobclickAgent.onEvent(MiChatApplication.instance(), mainMessageTabSwitchCountEvent, map);
        } catch ( Exception e){
            e.toString() ;
        }
    }



    /**
     * Reads the type field of the chosen SumMenu. A null element or a bad position throws inside
     * the try block and is dropped silently, and nothing is sent under
     * mainMessageTabChatFriendSubSwitchCountEvent.
     */
    public void reportMenuSwitch(List<SysParamBean.MenuBean.SumMenu> bean,int position){
        if (bean.size()==0) return;
        try {
            Map<String,String> map = new HashMap<>();
            map.put("sub_page_type", bean.get(position).type);
            MobclickAgent.onEvent(MiChatApplication.instance(), mainMessageTabChatFriendSubSwitchCountEvent, map);
        } catch ( Exception e){
            e.toString() ;
        }
    }


    /**
     * Same as reportMenuSwitch but sent under mainTrendsTabSwitchEvent, which reportBrandInfoEvent
     * also uses, so both kinds of report are counted together.
     */
    public void reportMenuSwitchAlt(List<SysParamBean.MenuBean.SumMenu> bean,int position){
        if (bean.size()==0) return;
        try {
            Map<String,String> map = new HashMap<>();
            map.put("sub_page_type", bean.get(position).type);
            MobclickAgent.onEvent(MiChatApplication.instance(), mainTrendsTabSwitchEvent, map);
        } catch ( Exception e){
            e.toString() ;
        }

    }

    /**
     * This method and the three after it send the caller's string as sub_page_type under a fixed
     * event and do nothing for a null or empty string. This one uses mainTrendsTabSwitchEvent.
     */
    public void reportBrandInfoEvent(String eventName){
        if (StringUtils.isEmpty(eventName)) return;
        try {
            Map<String,String> map = new HashMap<>();
            map.put("sub_page_type", eventName);
            MobclickAgent.onEvent(MiChatApplication.instance(), mainTrendsTabSwitchEvent, map);
        } catch ( Exception e){
            e.toString() ;
        }
    }


    /**
     * Sends under otherPersonInfoEvent; reportSubPageTabAlt forwards here.
     */
    public void reportRecTimesEvent(String eventName){
        if (StringUtils.isEmpty(eventName)) return;
        try {
            Map<String,String> map = new HashMap<>();
            map.put("sub_page_type", eventName);
            MobclickAgent.onEvent(MiChatApplication.instance(), otherPersonInfoEvent, map);
        } catch ( Exception e){
            e.toString() ;
        }
    }


    /**
     * Sends under mineTabPageEvent; reportSubPageMain forwards here.
     */
    public void reportTimesEvent(String eventName){
        if (StringUtils.isEmpty(eventName)) return;
        try {
            Map<String,String> map = new HashMap<>();
            map.put("sub_page_type", eventName);
            MobclickAgent.onEvent(MiChatApplication.instance(), mineTabPageEvent, map);
        } catch ( Exception e){
            e.toString() ;
        }
    }


    /**
     * Sends under giftMenuEvent; exceptions are dropped silently, as in the three methods above.
     */
    public void reportModeBrandInfo(String eventName){
        if (StringUtils.isEmpty(eventName)) return;
        try {
            Map<String,String> map = new HashMap<>();
            map.put("sub_page_type", eventName);
            MobclickAgent.onEvent(MiChatApplication.instance(), giftMenuEvent, map);
        } catch ( Exception e){
            e.toString() ;
        }
    }


    /**
     * Sends only the common attributes, under simulatorCallCountEvent.
     */
    public void reportUserSexEvent(){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.instance(), simulatorCallCountEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    /**
     * application_id is a fixed literal, not read from the running package. The map is otherwise
     * identical to the one reportPageEvent builds, and this method sends it under
     * anchorEntryLiveRoomEvent.
     */
    public void reportAppStartEvent(){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("usersex",UserSession.getSex());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.instance(), anchorEntryLiveRoomEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Same attributes as reportAppStartEvent, sent under audienceEntryLiveRoomEvent.
     */
    public void reportPageEvent(){
        try {
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("usersex",UserSession.getSex());
            map.put("application_id", "com.example.chatapp");
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.instance(), audienceEntryLiveRoomEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Overloads the four-argument reportModuleCall only by argument count, and here the error code
     * comes second rather than first, so argument order decides which report runs. This version
     * forwards unchanged to reportCallContent.
     */
    public void reportModuleCall(String content,String errorCode,String eventName){
        reportCallContent(content, errorCode, eventName);
    }

    /**
     * Has no try block, so exceptions reach the caller. The caller's event name is used as given.
     * content is prefixed with the user id, and errormessage is added only when errorCode is not
     * empty; for example, errorCode "7" gives "error=7".
     */
    public void reportCallContent(String content,String errorCode,String eventName){
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("content","userid="+ UserSession.getUserid()+ " "+content);
            if (!StringUtils.isEmpty(errorCode)){
                map.put("errormessage", "error="+errorCode);
            }
            MobclickAgent.onEvent(MiChatApplication.instance(), eventName, map);
        }







    /**
     * Has no try block. The int errCode is written inside the content string between the user id
     * and the caller's text, and the result is sent under trtcCallInfoEvent.
     */
    public void reportErrorContentEvent(String content,int errCode){
            Map<String,String> map = new HashMap<>();
            map.put("userid",UserSession.getUserid());
            map.put("timestamp",TextFormatter.formatTime(System.currentTimeMillis()/1000));
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("content","userid="+ UserSession.getUserid()+"--错误码="+errCode+"--"+content);
            MobclickAgent.onEvent(MiChatApplication.instance(), trtcCallInfoEvent, map);
    }









    /**
     * Has no try block and sends no timestamp or network type, only a fixed softver value, the
     * device fields and an errormessage string holding the user id and the argument, under
     * cameraInfoEvent.
     */
    public void reportSendEventTimes(String errorCode){
            Map<String,String> map = new HashMap<String, String>();
            map.put("userid", UserSession.getUserid());
            map.put("softver", "8");
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            map.put("errormessage","错误的userid="+UserSession.getUserid() +"---错误信息= "+errorCode);
            MobclickAgent.onEvent(MiChatApplication.instance(), cameraInfoEvent, map);
    }



    /**
     * Sends no user or device attributes. Each of the three values is added only when
     * TextUtils.isEmpty reports it is neither null nor empty, so if all three are empty the event
     * is still sent with an empty map. Exceptions are dropped silently.
     */
    public void reportDayTimes(String day,String body,String times){
        try {
            Map<String, String> map = new HashMap<String, String>();
            if (!TextUtils.isEmpty(day)) {
                map.put("day", day);
            }
            if (!TextUtils.isEmpty(body)) {
                map.put("body", body);
            }
            if (!TextUtils.isEmpty(times)) {
                map.put("times", times);
            }
            MobclickAgent.onEvent(MiChatApplication.instance(), randSendMessageEvent, map);
        } catch ( Exception e){
            e.toString() ;
        }

    }



    /**
     * The event is sent only when times is not empty; otherwise the map is built and discarded.
     * There is no try block, so a failure in UserSession or NetworkUtil still reaches the caller
     * even when nothing would have been sent.
     */
    public void reportTimesNetType(String times){
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", UserSession.getUserid());
        map.put("netType",NetworkUtil.getNetType() + "");
        if (!TextUtils.isEmpty(times)) {
            map.put("times", times);
            MobclickAgent.onEvent(MiChatApplication.instance(), truthMessageSendEvent, map);
        }
    }




    /**
     * Sends only the user id and network type, under tencentAuthEvent; exceptions are printed.
     */
    public void reportNetTypeEvent(){
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("userid", UserSession.getUserid());
            map.put("netType",NetworkUtil.getNetType() + "");
            MobclickAgent.onEvent(MiChatApplication.instance(),tencentAuthEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    /**
     * Mirrors reportTimesNetType, but sends the count under the key recetimes and the event
     * truthMessageReplyEvent.
     */
    public void reportRecTimesNetType(String times){
        Map<String,String> map = new HashMap<String,String>();
        map.put("userid",UserSession.getUserid());
        map.put("netType",NetworkUtil.getNetType()+"");
        if (!TextUtils.isEmpty(times)){
            map.put("recetimes", times);
            MobclickAgent.onEvent(MiChatApplication.instance(),truthMessageReplyEvent,map);
        }
    }


    /**
     * Has no try block. time is the raw epoch in seconds as text and is not passed through
     * formatTime. The double score is written in Java's default form, for example 0.85 becomes
     * "0.85", and the hang-up flag becomes "1" or "0".
     */
    public void reportNsfwAutoHangup(double score,boolean isAutohangup){
        Map<String,String> map = new HashMap<String,String>();
        map.put("userid", UserSession.getUserid());
        map.put("netType",NetworkUtil.getNetType()+"");
        map.put("time",System.currentTimeMillis() / 1000+"");
        map.put("nsfw_score",score+"");
        map.put("phoneType", DeviceUtils.getModel());
        map.put("android OS", Build.VERSION.SDK);

        if (isAutohangup){
            map.put("nsfw_auto_huangup","1");
        }else{
            map.put("nsfw_auto_huangup","0");
        }
        MobclickAgent.onEvent(MiChatApplication.instance(),nsfwCountEvent,map);

    }



    /**
     * Adds Build.BRAND alongside the model and sends the info under nsfwExceptionInfoEvent; time
     * is raw epoch seconds, as in reportNsfwAutoHangup.
     */
    public void reportBrandInfo(String info){
        try {
            Map<String,String> map = new HashMap<String, String>();
            map.put("userid",UserSession.getUserid());
            map.put("info",info);
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("time",System.currentTimeMillis() / 1000+"");
            map.put("brand",Build.BRAND);
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.instance(), nsfwExceptionInfoEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Same attributes as reportBrandInfo plus mode, sent under faceUnityCrashEvent.
     */
    public void reportModeInfo(String mode,String info){
        try {
            Map<String,String> map = new HashMap<String, String>();
            map.put("userid",UserSession.getUserid());
            map.put("mode",mode);
            map.put("info",info);
            map.put("netType",NetworkUtil.getNetType()+"");
            map.put("time",System.currentTimeMillis() / 1000+"");
            map.put("brand",Build.BRAND);
            map.put("phoneType", DeviceUtils.getModel());
            map.put("android OS", Build.VERSION.SDK);
            MobclickAgent.onEvent(MiChatApplication.instance(), faceUnityCrashEvent, map);
        }catch (Exception e){
            e.printStackTrace();
        }
    }






    // The names other screens report these events under (same reports as above).
    public void reportSubPageTabAlt(String eventName) {
        reportRecTimesEvent(eventName);
    }

    /**
     * Has the same effect as reportTimesEvent: a non-empty name goes to mineTabPageEvent.
     */
    public void reportSubPageMain(String eventName) {
        reportTimesEvent(eventName);
    }

    /**
     * This alias and reportClickEvent both forward to reportMessageEvent, so the caller's string
     * is used as the event name with no attributes.
     */
    public void reportEvent(String eventName) {
        reportMessageEvent(eventName);
    }

    /**
     * Same outcome as reportEvent; either name can be called interchangeably.
     */
    public void reportClickEvent(String eventName) {
        reportMessageEvent(eventName);
    }

    /**
     * Forwards unchanged, so it reports the host flag under liveEntryEvent.
     */
    public void onCreateRoomSuccessHandled(boolean isHost, int errcode) {
        reportHostEvent(isHost, errcode);
    }

    /**
     * Keeps the four-argument order of reportModuleCall, with the error code first, and so reaches
     * the version that sends sendMessageFailedEvent.
     */
    public void reportCallFailure(String errorCode, String errorMessage, String msgcontent, String receiveUserid) {
        reportModuleCall(errorCode, errorMessage, msgcontent, receiveUserid);
    }

    /**
     * This alias and onCallFailed both send the common attributes under sendCallFailedEvent.
     */
    public void saveCallSdkIncoming() {
        reportLiveEntry();
    }

    /**
     * Same result as saveCallSdkIncoming.
     */
    public void onCallFailed() {
        reportLiveEntry();
    }
}
