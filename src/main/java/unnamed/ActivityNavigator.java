/*
 * Static helpers that build an Intent for one screen, attach its extras and start it from the
 * given Context or Activity, holding no state between calls. Profile requests go through an own-id
 * check: showUserInfo and showUserInfoById compare the requested id with UserSession.getUserid()
 * and send a match to showMyUserInfo, which passes only a "userid" extra. openCard parses a card
 * message's JSON and ends in showUserInfoById. openChat is the one method that catches its own
 * exceptions.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.mitera.lvzhou.activity.LvzhouChatActivity;
import com.mitera.lvzhou.activity.LvzhouChooseSexActivity;
import com.mitera.lvzhou.activity.LvzhouQuickSetUserInfoBySelfActivity2;
import com.mitera.lvzhou.activity.MyselfUserInfoActivityforLvzhou;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.params.OtherUserInfoReqParam;

public class ActivityNavigator {

    /**
     * Another user's profile gets the whole request as the parcelable "otheruserinfo" plus
     * "useScene", while the signed-in user's own id gets only a "userid" extra.
     * otherUserInfoReqParam and its userid must be non-null, or equals throws a
     * NullPointerException. A null session id compares unequal and takes the else branch.
     */
    public static void showUserInfo(String useScene,Context context, OtherUserInfoReqParam otherUserInfoReqParam) {
        if (otherUserInfoReqParam.userid.equals(UserSession.getUserid())) {
            showMyUserInfo(context, otherUserInfoReqParam.userid);
        } else {
            Intent detailIntent = new Intent(context, MyselfUserInfoActivityforLvzhou.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("otheruserinfo", otherUserInfoReqParam);
            bundle.putString("useScene", useScene);
            detailIntent.putExtras(bundle);
            context.startActivity(detailIntent);
        }
    }

    /** The signed-in user's own page, as showMyUserInfo. */
    public static void openUserPage(Context context, String userid) {
        showMyUserInfo(context, userid);
    }

    /**
     * Does no own-id check of its own, so any id passed here opens with the bare "userid" extra.
     */
    public static void showMyUserInfo(Context context, String userid) {
        Intent detailIntent = new Intent(context, MyselfUserInfoActivityforLvzhou.class);
        detailIntent.putExtra("userid", userid);
        context.startActivity(detailIntent);
    }


    /**
     * A null or empty userid starts nothing and returns quietly. For example, a card whose JSON
     * has no "userid" reaches here as "" and opens no screen.
     */
    public static void showUserInfoById(Context context, String userid) {
        if (!TextUtils.isEmpty(userid)) {
            if (userid.equals(UserSession.getUserid())) {
                showMyUserInfo(context, userid);
            } else {
                Intent detailIntent = new Intent(context, MyselfUserInfoActivityforLvzhou.class);
                detailIntent.putExtra("userid", userid);
                context.startActivity(detailIntent);
            }
        }
    }

    /**
     * Any exception, including a failed start, is caught and only logged, so the caller cannot
     * tell whether the chat opened. The in-stack event is posted before the new chat is started.
     */
    public static void openChat(Activity activity, OtherUserInfoReqParam otherUserInfoReqParam) {
        try {
            if (ActivityTaskManager.getInstance().isMiChatActivityInStack()) {
                //聊天界面已在栈中时先发出通知
                EventBus.getDefault().post(new ChatActivityInStackEvent());
            }
            Intent intent = new Intent(activity, LvzhouChatActivity.class);
            intent.putExtra("personal_info", otherUserInfoReqParam);
            // The match is on the exact class name, so a subclass of LvzhouChatActivity takes the
            // plain activity.startActivity branch.
            if (activity.getClass().getName().equals(LvzhouChatActivity.class.getName())) {
                //在聊天界面时改为调用application的startActivity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The application context is not an Activity, and Android only lets a non-Activity
                // context start an activity with FLAG_ACTIVITY_NEW_TASK, which is why the flag is
                // added just above.
                MiChatApplication.getInstance().startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }

    /**
     * Unlike openChat, this posts no in-stack event, has no try/catch and adds the
     * "Conversation_index" extra. The analytics event is logged before the activity starts.
     */
    public static void openChatAtIndex(Activity activity, OtherUserInfoReqParam otherUserInfoReqParam, int index) {
        Intent intent = new Intent(activity, LvzhouChatActivity.class);
        intent.putExtra("personal_info", otherUserInfoReqParam);
        intent.putExtra("Conversation_index", index);
        CallLogger.logEvent("ChatIntentManager", "navToMiChatActivity001");
        activity.startActivity(intent);
    }


    public static void openHomePage(Context context, String location) {
        Intent intent = new Intent(context, HomePageActivity.class);
        Bundle bundle = new Bundle();
        // "location" goes in as a direct extra, and merging the empty bundle afterwards adds no
        // keys.
        intent.putExtra("location", location);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openChooseSex(Context context, String registerType) {
        Intent intent = new Intent(context, LvzhouChooseSexActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("registerType", registerType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openQuickSetup(Context context, boolean reBack) {
        Intent intent = new Intent(context, LvzhouQuickSetUserInfoBySelfActivity2.class);
        Bundle bundle = new Bundle();
        // The flag reaches the setup screen under the key "needreturn", not under the parameter's
        // name.
        bundle.putBoolean("needreturn", reBack);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * A card message (UserAction 801): desc is the message's JSON; opens the profile of the user
     * the card shows (customInfo.userid).
     */
    public static void openCard(Context context, String desc, int state) {
        try {
            // A JSONException is raised if desc is not valid JSON or has no "customInfo" object.
            // It is caught and printed, so nothing opens.
            JSONObject info = new JSONObject(desc).getJSONObject("customInfo");
            // optString yields "" when "userid" is missing, and showUserInfoById then does
            // nothing.
            showUserInfoById(context, info.optString("userid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
