/*
 * Caches other users' profile JSON in the OtherUserModel table and starts a server fetch on a
 * cache miss. Queries read the row by userid; when it is absent and the id is not in userIdList, a
 * fetch starts and the id stays listed until a callback removes it, so repeated misses during one
 * request send no duplicates. The setters decode the stored JSON with Gson, change one field,
 * re-encode it and update the row. Readers return null, an empty string or false instead of
 * throwing.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Table;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherUserInfoStore {

    private static String TAG = "OtherUserInfoDB";

    // User ids whose info is currently being fetched from the server
    private static List<String> userIdList = new ArrayList<>();

    /**
     * The timestamp is in seconds: 5123 ms becomes 5. DBFlow save() inserts or updates by primary
     * key, so a later call can replace json, timestamp and isbanned for a stored row.
     */
    public static void saveOtherUserInfo(String userid, String data, int isbanned) {
        try {
            OtherUserModel otherUserModel = new OtherUserModel();
            otherUserModel.userid = userid;
            otherUserModel.json = data;
            otherUserModel.timestamp = System.currentTimeMillis()/1000L;
            otherUserModel.isbanned = isbanned;
            otherUserModel.save();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "saveOtherUserInfo error");
        }
    }

    /** The cached record, as queryOtherUserInfo. */
    public static OtherUserModel getUserInfo(String userId) {
        return queryOtherUserInfo(userId);
    }

    /**
     * Returns the cached row or null. A miss also starts fetchOtherUserInfo, but that request's
     * result never reaches this caller, so this call still returns null.
     */
    public static OtherUserModel queryOtherUserInfo(String userId) {
        OtherUserModel otherUserModel = null;
        try {
            if (StringUtils.isEmpty(userId)) {
                return null;
            }
            otherUserModel = new Select()
                    .from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userId))
                    .querySingle();
            if (null == otherUserModel) {
                // Skips a second request while one for this id is pending.
                if (!userIdList.contains(userId)) {
                    fetchOtherUserInfo(userId);
                    Logger2.d(TAG, "不包含userId = " + userId);
                } else {
                    Logger2.d(TAG, "包含userId = " + userId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "queryOtherUserInfo error");
        }
        return otherUserModel;
    }

    /**
     * Same lookup as queryOtherUserInfo, but a miss goes through fetchAndNotifyOtherUserInfo,
     * which posts a SessionListRefreshEvent carrying the id when the request succeeds.
     */
    public static OtherUserModel queryOtherUserInfoAndNotify(String userId) {
        OtherUserModel otherUserModel = null;
        try {
            if (StringUtils.isEmpty(userId)) {
                return null;
            }
            otherUserModel = new Select()
                    .from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userId))
                    .querySingle();
            if (null == otherUserModel) {
                if (!userIdList.contains(userId)) {
                    fetchAndNotifyOtherUserInfo(userId);
                    Logger2.d(TAG, "不包含userId = " + userId);
                } else {
                    Logger2.d(TAG, "包含userId = " + userId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "queryOtherUserInfo error");
        }
        return otherUserModel;
    }

    public static void fetchAndNotifyOtherUserInfo(String userid) {
        // Marks the id pending before the request, and both callbacks remove it, so after a
        // failure a later miss can retry. Called directly, it adds the id even if already listed;
        // each callback's ArrayList.remove drops one occurrence.
        userIdList.add(userid);
        OtherUserInfoReqParam params = new OtherUserInfoReqParam();
        params.userid = userid;
        // All three fetch methods send the same flags: getfriendly Y, and the photo, trend, honor
        // and gift header flags N.
        params.getfriendly = "Y";
        params.getphotoheader = "N";
        params.gettrendheader = "N";
        params.gethonorheader = "N";
        params.getgiftheader = "N";
        // The scene string joins CallScene.mainType and CallScene.conversationRoute with an
        // underscore.
        new AccountApi().fetchOtherUserInfoWithScene(params, CallScene.mainType + "_"+ CallScene.conversationRoute, new DataCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                userIdList.remove(userid);
                // Only this variant posts an event; fetchOtherUserInfo just clears the pending id.
                EventBus.getDefault().post(new SessionListRefreshEvent(userid));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger2.d(errMsg+" userId = "+userid);
                userIdList.remove(userid);
            }
        });
    }

    public static void fetchOtherUserInfo(String userid) {
        userIdList.add(userid);
        OtherUserInfoReqParam params = new OtherUserInfoReqParam();
        params.userid = userid;
        params.getfriendly = "Y";
        params.getphotoheader = "N";
        params.gettrendheader = "N";
        params.gethonorheader = "N";
        params.getgiftheader = "N";
        // Uses the call without a scene string and notifies nobody on success.
        new AccountApi().fetchOtherUserInfo(params, new DataCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                userIdList.remove(userid);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger2.d(errMsg+" userId = "+userid);
                userIdList.remove(userid);
            }
        });
    }

    /**
     * Sends the same scene request as fetchAndNotifyOtherUserInfo but hands the result or error to
     * the optional listener instead of posting an event. The listener runs before the id leaves
     * userIdList.
     */
    public static void fetchOtherUserInfoWithListener(String userid, final OtherUserInfoCallback listener) {
        userIdList.add(userid);
        OtherUserInfoReqParam params = new OtherUserInfoReqParam();
        params.userid = userid;
        params.getfriendly = "Y";
        params.getphotoheader = "N";
        params.gettrendheader = "N";
        params.gethonorheader = "N";
        params.getgiftheader = "N";
        new AccountApi().fetchOtherUserInfoWithScene(params, CallScene.mainType + "_"+ CallScene.conversationRoute, new DataCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                if(null != listener) {
                    listener.onSuccess(data);
                }
                userIdList.remove(userid);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Logger2.d(errMsg+" userId = "+userid);
                if(null != listener) {
                    listener.onFail(errCode, errMsg);
                }
                userIdList.remove(userid);
            }
        });
    }

    /**
     * Decodes the cached JSON into OtherUserInfoReqParam without starting any fetch. Returns null
     * for an empty id, no row, or a decode error.
     */
    public static OtherUserInfoReqParam getCachedOtherUserParam(String userid) {
        if (StringUtils.isEmpty(userid))
            return null;

        try {
            if (StringUtils.isEmpty(userid)) {
                return null;
            }
            OtherUserModel otherUserModel = new Select()
                    .from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userid))
                    .querySingle();
            if(otherUserModel != null) {
                return new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a UserProfile3 from three optional JSON keys; an absent key leaves that field unset.
     * On a miss it starts fetchAndNotifyOtherUserInfo and returns null.
     */
    public static UserProfile3 getOtherUserBriefCopy(String userid) {
        if (StringUtils.isEmpty(userid))
            return null;

        try {
            OtherUserModel otherUserModel = queryOtherUserInfoAndNotify(userid);
            UserProfile3 data = null;
            if (otherUserModel != null) {
                // A json value that is not a JSON object throws JSONException here; it is caught
                // below and the method returns null.
                JSONObject json = new JSONObject(otherUserModel.json);
                data = new UserProfile3();
                if (json.has("nickname")) {
                    data.nickname = json.getString("nickname");
                }
                if (json.has("headpho")) {
                    data.headpho = json.getString("headpho");
                }
                if (json.has("is_msg_top")) {
                    // The JSON key is_msg_top is stored in the istop field.
                    data.istop = json.getString("is_msg_top");
                }
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps and results as getOtherUserBriefCopy.
     */
    public static UserProfile3 getOtherUserBrief(String userid) {
        if (StringUtils.isEmpty(userid))
            return null;

        try {
            OtherUserModel otherUserModel = queryOtherUserInfoAndNotify(userid);
            UserProfile3 data = null;
            if (otherUserModel != null) {
                JSONObject json = new JSONObject(otherUserModel.json);
                data = new UserProfile3();
                if (json.has("nickname")) {
                    data.nickname = json.getString("nickname");
                }
                if (json.has("headpho")) {
                    data.headpho = json.getString("headpho");
                }
                if (json.has("is_msg_top")) {
                    data.istop = json.getString("is_msg_top");
                }
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an empty string, not null, for an empty id, no cached row or any error; a miss also
     * starts fetchOtherUserInfo.
     */
    public static String getOtherUserNickname(String userid) {
        if (StringUtils.isEmpty(userid))
            return "";

        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if(otherUserModel != null) {
                // Gson leaves nickname null when the key is absent, and that null is returned as
                // is.
                return new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class).nickname;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Read-modify-write on the cached JSON: decode it, set isfollow, re-encode it with
     * MessageJsonUtils.toJson2, then update the row. With no row nothing changes, though the miss
     * still starts a fetch.
     */
    public static void setOtherUserFollow(String userid, String isfollow) {
        if (StringUtils.isEmpty(userid))
            return;

        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if(otherUserModel != null) {
                OtherUserInfoReqParam params = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                Log.i(TAG, "before data = "+params.toString());
                params.isfollow = isfollow;
                otherUserModel.userid = userid;
                otherUserModel.json = MessageJsonUtils.toJson2(params);
                Log.i(TAG, "after data = "+params.toString());
                // update() rather than save(), since the row was just read from the table.
                otherUserModel.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read-modify-write as setOtherUserFollow, applied to isblack.
     */
    public static void setOtherUserBlack(String userid, String isblack) {
        if (StringUtils.isEmpty(userid))
            return;

        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if(otherUserModel != null) {
                OtherUserInfoReqParam params = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                Log.i(TAG, "before data = "+params.toString());
                params.isblack = isblack;
                otherUserModel.userid = userid;
                otherUserModel.json = MessageJsonUtils.toJson2(params);
                Log.i(TAG, "after data = "+params.toString());
                otherUserModel.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read-modify-write, applied to is_msg_top, the key getOtherUserBrief reads into istop.
     */
    public static void setOtherUserMsgTop(String userid, String is_msg_top) {
        if (StringUtils.isEmpty(userid))
            return;

        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if(otherUserModel != null) {
                OtherUserInfoReqParam params = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                Log.i(TAG, "before data = "+params.toString());
                params.is_msg_top = is_msg_top;
                otherUserModel.userid = userid;
                otherUserModel.json = MessageJsonUtils.toJson2(params);
                Log.i(TAG, "after data = "+params.toString());
                otherUserModel.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the cached isfollow is exactly "Y", case-sensitive. An empty id, a missing
     * row, a null isfollow (its NullPointerException is caught) or any other value gives false.
     */
    public static boolean isOtherUserFollowed(String userid) {
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if(otherUserModel != null) {
                OtherUserInfoReqParam params = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                if (params.isfollow.equals("Y")) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
