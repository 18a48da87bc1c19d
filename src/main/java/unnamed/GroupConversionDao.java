/*
 * Creates the SQLite table groupconversion, keyed by GroupId, and writes group rows into it
 * through the shared DatabaseManager.db handle. Each method opens that handle from
 * DatabaseManager.helper when it is null. Both methods are static synchronized on the class, so
 * they never run at the same time. Errors are logged and swallowed, so failures show only as a -1
 * result or in the logs.
 */
package unnamed;

import android.content.ContentValues;
import android.util.Log;

import com.mm.michat.chat.group.GroupInfoBean;

/**
 * Module:   GroupConversionDao.java
 */

public class GroupConversionDao {

    /**
     * Log tag used by both methods.
     */
    public static String TAG                      = "\u6cde\u8fab\u7597\u80fd\u56fe\u4f9b\u8151\u6266";
    public static String TABLE_NAME = "groupconversion";


    /**
     * Each constant's text is the SQL column name; changing one only affects tables created
     * afterward, because createTable never alters an existing table.
     */
    public static String COL_FANS_HEAT                   = "FansHeat";
    public static String COL_RECV_OPT                    = "RecvOpt";
    public static String COL_FANS_LEVEL                    = "FansLever";
    public static String COL_APPLY_JOIN_OPTION                    = "ApplyJoinOption";
    public static String COL_UNREAD_NUM                    = "unReadNum";
    public static String COL_LAST_MSG_TIME                    = "LastMsgTime";
    public static String COL_MAX_MEMBER_NUM                    = "MaxMemberNum";
    public static String COL_MEMBER_NUM                    = "MemberNum";
    public static String COL_LAST_MSG                    = "LastMsg";
    public static String COL_LAST_INFO_TIME                    = "LastInfoTime";
    public static String COL_CREATE_TIME                    = "CreateTime";
    public static String COL_OWNER_ACCOUNT                    = "Owner_Account";
    public static String COL_INTRODUCTION                    = "Introduction";
    public static String COL_GROUP_NAME                    = "GroupName";
    public static String COL_FACE_URL                    = "FaceUrl";
    public static String COL_GROUP_ID                    = "GroupId";
    public static String COL_NOTIFICATION                    = "Notification";
    public static String COL_GROUP_TYPE                    = "GroupType";
    public static String COL_IS_SILENCE = "IsSilence";
    public static String COL_JOIN_TIME = "JoinTime";//加群时间
    public static String COL_USER_CHECK_TIME = "UserCheckTime";
    public static String COL_DRAFT = "Draft";
    public static String COL_GROUP_NICKNAME = "GroupNickname";
    public static String COL_IS_SILENCE_ALL = "IsSilenceAll";//全体禁言

    //创建表
    public static synchronized void createTable() {
        try {
            try {
                // Lazily opens the shared writable database that insertGroup also uses.
                if (DatabaseManager.db == null) {
                    DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
                }
                // IF NOT EXISTS makes repeat calls harmless. GroupId and GroupType are NOT NULL,
                // so a row missing either cannot be stored. CreateTime and MemberNum default to 0
                // when a row leaves them out.
                String CreateTable = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                        + " (" + COL_GROUP_ID + " TEXT NOT NULL,"
                        + COL_GROUP_TYPE + " TEXT NOT NULL,"
                        + COL_GROUP_NAME + " TEXT ,"
                        + COL_INTRODUCTION + " TEXT ,"
                        + COL_NOTIFICATION + " TEXT ,"
                        + COL_FACE_URL + " TEXT ,"
                        + COL_OWNER_ACCOUNT + " TEXT ,"
                        + COL_CREATE_TIME + " INTEGER DEFAULT " + 0 + ", "
                        + COL_MEMBER_NUM + " INTEGER DEFAULT " + 0 + ", "
                        + COL_MAX_MEMBER_NUM + " INTEGER , "
                        + COL_LAST_INFO_TIME + " INTEGER , "
                        + COL_LAST_MSG + " TEXT ,"
                        + COL_LAST_MSG_TIME + " INTEGER , "
                        + COL_UNREAD_NUM + " INTEGER , "
                        + COL_DRAFT + " TEXT ,"
                        + COL_USER_CHECK_TIME + " INTEGER , "
                        + COL_IS_SILENCE_ALL + " INTEGER , "
                        + COL_GROUP_NICKNAME + " TEXT ,"
                        + COL_JOIN_TIME + " INTEGER , "
                        + COL_IS_SILENCE + " INTEGER , "
                        + COL_RECV_OPT + " TEXT ,"
                        + COL_FANS_HEAT + " INTEGER , "
                        + COL_FANS_LEVEL + " INTEGER , "
                        + COL_APPLY_JOIN_OPTION + " TEXT ,"

                        // 主键
                        + "PRIMARY KEY (GroupId) "
                        + ");";
                // A SQL error thrown here is caught below and only logged, so callers cannot tell
                // whether the table exists.
                DatabaseManager.db.execSQL(CreateTable);



            } catch (Exception e) {
                e.printStackTrace();

                CallLogger.error(TAG, "createTable exception: " + e.getMessage());

                Log.v(TAG, "Create chatTable tableName failed");
            }
        } finally {

        }
    }


    /**
     * Writes a group row, returning the new row id (or, for an existing group, the number of
     * updated rows) or -1 on failure.
     */
    public static synchronized long insertGroup(GroupInfoBean info) {
        // Stays -1 if any step throws.
        long result = -1;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            // LastMsg, LastMsgTime, Draft and UserCheckTime are not set, so an existing row keeps
            // its stored values for them.
            ContentValues values = new ContentValues();
            // GroupId also serves as the update key below, so it must be set for the update to
            // match an existing row.
            values.put(COL_GROUP_ID, info.getGroupId());
            values.put(COL_GROUP_TYPE, info.getGroupType());

            values.put(COL_GROUP_NAME, info.getGroupName());
            values.put(COL_INTRODUCTION, info.getIntroduction());
            values.put(COL_NOTIFICATION, info.getNotification());
            values.put(COL_FACE_URL, info.getFaceUrl());
            values.put(COL_OWNER_ACCOUNT, info.getOwnerAccount());
            values.put(COL_CREATE_TIME, info.getCreateTime());
            values.put(COL_MEMBER_NUM, info.getMemberNum());
            values.put(COL_MAX_MEMBER_NUM, info.getMaxMemberNum());
            values.put(COL_LAST_INFO_TIME, info.getLastInfoTime());
            values.put(COL_UNREAD_NUM, info.getUnReadNum());
            values.put(COL_IS_SILENCE_ALL, info.getIsSilenceAll());
            values.put(COL_GROUP_NICKNAME, info.getGroupNickname());
            values.put(COL_JOIN_TIME, info.getJoinTime());
            values.put(COL_IS_SILENCE, info.getIsSilence());
            values.put(COL_RECV_OPT, info.getRecvOpt());
            values.put(COL_FANS_HEAT, info.getFansHeat());
            values.put(COL_FANS_LEVEL, info.getFansLever());
            values.put(COL_APPLY_JOIN_OPTION, info.getApplyJoinOption());

            // An existing row with the same GroupId is updated in place, so omitted columns keep
            // their old values; otherwise a fresh row is inserted.
            int rows = DatabaseManager.db.update(TABLE_NAME, values, COL_GROUP_ID + "=?",
                    new String[]{String.valueOf(info.getGroupId())});
            // Example: a stored group updated here returns 1; an unknown id updates 0 rows and
            // falls through to insert.
            if (rows > 0) {
                result = rows;
            } else {
                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for
                // example when a NOT NULL column is null.
                result = DatabaseManager.db.insert(TABLE_NAME, null, values);
            }
            Log.i(TAG, "insertOneRecord row = " + result);
        } catch (Exception e) {
            // Exceptions are not rethrown, so the caller only sees -1.
            e.printStackTrace();
            Logger2.e(TAG, "insertOneRecord error = " + e.toString());

            CallLogger.warn("ConversionDB", "insertOneRecord error = " + e.getMessage());
        } finally {

        }

        return result;
    }
}
