/*
 * Static helpers that parse message payloads held as JSON strings with org.json, plus one Gson
 * serializer. Each parser builds a fresh JSONObject from its argument and shares no state, so
 * calls are independent. Failures are caught and printed. getMessageType then gives -1,
 * getCallType gives 1000, and the two string getters return their input. The object parsers return
 * null rather than a partly filled object. parseCallCheckResult also reads the session token from
 * MiChatApplication at call time to decrypt some fields.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.chat.model.SmallGameMessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:获取消息中的json解析
 */
public class MessageJsonUtils {
    /**
     * 获取消息类型
     *
     * @param desc 消息内容
     */
    public static int getMessageType(String desc) {
        // -1 stays the result for empty input, unparseable JSON, or a UserAction that is missing
        // or can't be read as an int.
        int type = -1;

        if (TextUtils.isEmpty(desc)) return type;
        try {
            JSONObject jsonObj = new JSONObject(desc);
            // A listed Ext value wins over UserAction: {"Ext":"voice","UserAction":3} gives 814,
            // while {"Ext":"other","UserAction":3} falls through and gives 3.
            if (jsonObj.has("Ext")) {
                String ext = jsonObj.getString("Ext");
                if (ext.equals("call_msg")) {//视频通话
                    return 803;
                } else if (ext.equals("tips")) {//提示
                    return 8888;
                } else if (ext.equals("RevokeMsg")) {//撤销
                    return 804;
                } else if (ext.equals("activity")) {//活动
                    return 813;
                } else if (ext.equals("voice")) {//语音
                    return 814;
                } else if (ext.equals("video")) {//视频
                    return 815;
                } else if (ext.equals("ext_LocationData")) {//位置消息
                    return 809;
                } else if (ext.equals("private_gift")) {//新版礼物
                    return 817;
                } else if (ext.equals("truth")) {//真心话提问
                    return 8907;
                } else if (ext.equals("truthreply")) {//真心话回答
                    return 8908;
                } else if (ext.equals("sharehonor")) {//分享荣誉
                    return 8909;
                }
            }
            // Reached only when Ext is absent or unlisted; a missing UserAction throws here and
            // the method returns -1.
            type = jsonObj.getInt("UserAction");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 获取视频通话类型
     *
     * @param customInfo 消息中的customInfo字段
     * @return :1001（CallType为1），1000（默认），内容为空时返回1
     */
    public static int getCallType(String customInfo) {
        int callType = 1000;

        if (TextUtils.isEmpty(customInfo))
            return 1;

        try {
            JSONObject jsonObj = new JSONObject(customInfo);

            // Without a CallType key, valid JSON also ends at 1000; only the value 1 maps to 1001,
            // so {"CallType":2} gives 1000.
            if (jsonObj.has("CallType")) {
                callType = jsonObj.getInt("CallType");
                return callType == 1 ? 1001 : 1000;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1000;
    }


    /**
     * 获取String字段
     */
    public static String getStringField(String desc, String name) {

        // Empty input becomes the placeholder text; otherwise a parse failure or a missing key
        // leaves desc as the raw input string, which is then returned.
        if (TextUtils.isEmpty(desc))
            desc = "未知类型";
        else {

            try {
                JSONObject jsonObj = new JSONObject(desc);
                desc = jsonObj.getString(name);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return desc;
    }

    /**
     * 获取message里面的text
     */
    public static String getTextContent(String desc) {

        // Same rules as getStringField with the key fixed to "text": {"text":"hi"} gives "hi", and
        // input that isn't JSON comes back unchanged.
        if (TextUtils.isEmpty(desc))
            desc = "未知类型";
        else {

            try {
                JSONObject jsonObj = new JSONObject(desc);
                desc = jsonObj.getString("text");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return desc;
    }

    /**
     * 通话校验结果
     * @param msg 消息数据
     */
    public static CallCheckResult parseCallCheckResult(String msg) {
        // Each field is set only when its key is present, so absent keys keep the CallCheckResult
        // defaults; any exception, even from one bad value, discards the whole result and returns
        // null.
        try {
            CallCheckResult callCheckResult = new CallCheckResult();
            JSONObject jsonObj = new JSONObject(msg);
            if(jsonObj.has("content")){
                callCheckResult.setContent(jsonObj.getString("content"));
            }
            if(jsonObj.has("calltime")){
                callCheckResult.setCallTime(jsonObj.getInt("calltime"));
            }
            if(jsonObj.has("is_video_chat")){
                callCheckResult.setIsVideoChat(jsonObj.getInt("is_video_chat"));
            }
            if(jsonObj.has("to_prompt_content")){
                callCheckResult.setToPromptContent(jsonObj.getString("to_prompt_content"));
            }
            if(jsonObj.has("callPrice")){
                callCheckResult.setCallPrice(jsonObj.getString("callPrice"));
            }
            if(jsonObj.has("callFrom")){
                callCheckResult.setCallFrom(jsonObj.getString("callFrom"));
            }
            if(jsonObj.has("data")){
                String pre_callData = jsonObj.getString("data");
                // has() is also true for a key holding JSON null, so isNull is what keeps a null
                // "data" from being reparsed as a nested object.
                if( !jsonObj.isNull("data") ){
                    JSONObject dataObj = new JSONObject(pre_callData);
                    if(dataObj.has("buttonname")){
                        callCheckResult.setButtonName(dataObj.getString("buttonname"));
                    }else {
                        // A "data" object without "buttonname" leaves the button name empty.
                        callCheckResult.setButtonName(dataObj.optString(""));
                    }
                    if(dataObj.has("gotourl")){
                        try{
                            // gotourl goes through Base64Utils.decode; if that throws, the
                            // placeholder text is stored and parsing of the other fields
                            // continues.
                            callCheckResult.setGotourl(Base64Utils.decode(dataObj.getString("gotourl")));
                        }catch (Exception e){
                            callCheckResult.setGotourl("数据解析错误");
                        }
                    }else {
                        // Like the button name, a missing "gotourl" leaves the url empty.
                        callCheckResult.setGotourl(dataObj.optString(""));
                    }
                }
            }
            // callVersion through nsfw_check_period are read with getInt, so a non-numeric value
            // throws and the method returns null.
            if(jsonObj.has("callVersion")){
                callCheckResult.setCallVersion(jsonObj.getInt("callVersion"));
            }
            if(jsonObj.has("video_resolution")){
                callCheckResult.setVideoResolution(jsonObj.getInt("video_resolution"));
            }
            if(jsonObj.has("video_fps")){
                callCheckResult.setVideoFps(jsonObj.getInt("video_fps"));
            }
            if(jsonObj.has("video_bitrate")){
                callCheckResult.setVideoBitrate(jsonObj.getInt("video_bitrate"));
            }
            if(jsonObj.has("custom_camera_data")){
                callCheckResult.setCustomCameraData(jsonObj.getInt("custom_camera_data"));
            }
            if(jsonObj.has("nsfw_sex_num")){
                callCheckResult.setNsfwSexNum(jsonObj.getInt("nsfw_sex_num"));
            }
            if(jsonObj.has("nsfw_min_version_num")){
                callCheckResult.setNsfwMinVersionNum(jsonObj.getInt("nsfw_min_version_num"));
            }
            if(jsonObj.has("nsfw_min_sex_score")){
                callCheckResult.setNsfwMinSexScore(jsonObj.getInt("nsfw_min_sex_score"));
            }
            if(jsonObj.has("nsfw_check_period")){
                callCheckResult.setNsfwCheckPeriod(jsonObj.getInt("nsfw_check_period"));
            }

            if(jsonObj.has("trtc_appid")){
                // The app id is decrypted with the session token and
                // PackageConfig.configString018, then parsed as an int; a result that isn't a
                // number throws and the method returns null.
                callCheckResult.setTrtcAppid(Integer.parseInt(CryptoUtils.decrypt(jsonObj.getString("trtc_appid"), MiChatApplication.sessionToken,PackageConfig.configString018)));
            }
            if(jsonObj.has("trtc_initiative_userid")){
                callCheckResult.setTrtcInitiativeUserid(jsonObj.getString("trtc_initiative_userid"));
            }
            if(jsonObj.has("trtc_initiative_usersign")){
                // Both usersign fields go through the same decryption, while the two userid fields
                // are stored as received.
                callCheckResult.setTrtcInitiativeUsersign(CryptoUtils.decrypt(jsonObj.getString("trtc_initiative_usersign"),MiChatApplication.sessionToken,PackageConfig.configString018));
            }
            if(jsonObj.has("trtc_passivity_userid")){
                callCheckResult.setTrtcPassivityUserid(jsonObj.getString("trtc_passivity_userid"));
            }
            if(jsonObj.has("trtc_passivity_usersign")){
                callCheckResult.setTrtcPassivityUsersign(CryptoUtils.decrypt(jsonObj.getString("trtc_passivity_usersign"),MiChatApplication.sessionToken,PackageConfig.configString018));
            }
            return callCheckResult;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 收到礼物信息
     *
     * @param msg 消息数据
     */
    public static GiftMessageInfo parseGiftMessage(String msg) {
        // null and "" are rejected before parsing; any other input that isn't a valid gift JSON
        // falls to the catch and also yields null.
        if (msg == null)
            return null;

        if (msg.equals(""))
            return null;

        try {

            GiftMessageInfo giftInfo = new GiftMessageInfo();

            JSONObject jsonObj = new JSONObject(msg);

            if (jsonObj.has("UserAction")) {
                giftInfo.setUserAction(jsonObj.getString("UserAction"));
            }

            if (jsonObj.has("Ext")) {
                // Ext is read after UserAction and overwrites it, so {"UserAction":"a","Ext":"b"}
                // stores "b".
                giftInfo.setUserAction(jsonObj.getString("Ext"));
            }

            // ActionParam is read unconditionally with getString, so a message without it returns
            // null.
            giftInfo.setActionParam(jsonObj.getString("ActionParam"));


            //兼容CustomInfo与customInfo两种字段

            if (jsonObj.has("CustomInfo")) {
                // Inside this block, gifturl, userid, count, giftid and name are required by
                // getString/getInt, while the optString and has() branches tolerate absence.
                String customInfo = jsonObj.getString("CustomInfo");

                if (customInfo != null) {
                    JSONObject docObj = new JSONObject(customInfo);

                    giftInfo.setGifturl(docObj.getString("gifturl"));
                    // optString yields "" for a missing key where getString would throw.
                    giftInfo.setGiftsvgurl(docObj.optString("giftsvgurl"));
                    giftInfo.setNeednum(docObj.optString("neednum"));
                    giftInfo.setMultnum(docObj.optString("multnum"));
                    giftInfo.setUserid(docObj.getString("userid"));
                    giftInfo.setCount(docObj.getInt("count"));
                    giftInfo.setGiftid(docObj.getString("giftid"));
                    giftInfo.setName(docObj.getString("name"));
                    if (docObj.has("animaltype")) {
                        giftInfo.setAnimType(docObj.getString("animaltype"));
                    } else {
                        giftInfo.setAnimType("0");
                    }
                    if (docObj.has("jifens")) {
                        giftInfo.setJifens(docObj.getString("jifens"));
                    } else {
                        giftInfo.setJifens("");
                    }

                }
            }
            // When both spellings are present, this block runs second and overwrites the shared
            // fields; svg url, neednum, multnum and jifens keep whatever the capitalized block
            // set.
            if (jsonObj.has("customInfo")) {
                String customInfo = jsonObj.getString("customInfo");

                if (customInfo != null) {
                    JSONObject docObj = new JSONObject(customInfo);

                    giftInfo.setGifturl(docObj.getString("gifturl"));
                    giftInfo.setUserid(docObj.getString("userid"));
                    giftInfo.setCount(docObj.getInt("count"));
                    giftInfo.setGiftid(docObj.getString("giftid"));
                    giftInfo.setName(docObj.getString("name"));
                    if (docObj.has("animaltype")) {
                        giftInfo.setAnimType(docObj.getString("animaltype"));
                    } else {
                        giftInfo.setAnimType("0");
                    }
                }
            }

            return giftInfo;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 收到小游戏信息
     *
     * @param msg 消息数据
     */
    public static SmallGameMessageInfo parseSmallGameMessage(String msg) {
        if (msg == null)
            return null;

        if (msg.equals(""))
            return null;

        try {
            SmallGameMessageInfo gameMessageInfo = new SmallGameMessageInfo();
            JSONObject jsonObj = new JSONObject(msg);

            // Both keys are required; a missing one makes getString throw and the method returns
            // null.
            gameMessageInfo.setGameResult(jsonObj.getString("gameResult"));
            gameMessageInfo.setGameType(jsonObj.getString("gameType"));

            return gameMessageInfo;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析位置消息
     */
    public static LocationInfoBean parseLocationMessage(String msg) {
        if (StringUtils.isEmpty(msg))
            return null;

        try {
            LocationInfoBean bean = new LocationInfoBean();
            JSONObject jsonObj = new JSONObject(msg);
            // All five keys are required, including "locationAdress" as written; a missing key or
            // a non-numeric coordinate makes the method return null.
            bean.setLat(jsonObj.getDouble("locationLat"));
            bean.setLng(jsonObj.getDouble("locationLng"));
            bean.setPoi(jsonObj.getString("locationPoi"));
            bean.setAddress(jsonObj.getString("locationAdress"));
            bean.setImgUrl(jsonObj.getString("locationImgUrl"));
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 转换为Json字符串
     */
    public static String toJson2(Object object) {
        // A new default Gson is built on each call, so no settings carry over between calls; a
        // null argument gives the text "null".
        Gson gson = new Gson();

        return gson.toJson(object);
    }
}
