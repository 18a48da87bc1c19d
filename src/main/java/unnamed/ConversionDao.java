/*
 * Keeps one row per partner in the conversion table through static methods over a shared
 * SQLiteDatabase held in DatabaseManager. db() opens the writable database lazily from
 * DatabaseManager.helper, and every method returns quietly when no database is available. Profile
 * saves and last-message saves both go through upsert, which updates by user_id and inserts only
 * when no row matched, so the two kinds of save fill different columns of the same row. The other
 * methods only update rows that already exist, and createTable has to run before any write.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * The conversation table of the message database: one row per chat partner, with the partner's
 * name and head photo, the last message written for the conversation, its unread count, and the
 * time the conversation was last looked at (checktime).
 */
public class ConversionDao {

    public static final String tableName = "conversion";

    /**
     * Caches the writable database in DatabaseManager.db on first use and returns null when
     * neither a database nor a helper has been set.
     */
    private static SQLiteDatabase db() {
        if (DatabaseManager.db == null && DatabaseManager.helper != null) {
            DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
        }
        return DatabaseManager.db;
    }

    public static void createTable() {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        // user_id is UNIQUE, so a second insert for the same partner would be rejected; upsert
        // avoids that by trying an update first.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id TEXT UNIQUE, "
                + "nickname TEXT, "
                + "headpho TEXT, "
                + "msg_id TEXT, "
                + "msg_seq INTEGER DEFAULT (0), "
                + "content TEXT, "
                + "content_extra TEXT, "
                + "content_meta TEXT, "
                + "message_flag INTEGER DEFAULT (0), "
                + "create_time INTEGER DEFAULT (0), "
                + "unread INTEGER DEFAULT (0), "
                + "checktime INTEGER DEFAULT (0), "
                + "status INTEGER DEFAULT (0), "
                + "voicereaded INTEGER DEFAULT (0))");
    }

    /** Writes the values into the partner's row, making the row when there is none yet. */
    private static void upsert(String userId, ContentValues values) {
        SQLiteDatabase db = db();
        if (db == null || userId == null) {
            return;
        }
        // update returns the number of rows changed, so 0 means the partner has no row yet.
        int updated = db.update(tableName, values, "user_id = ?", new String[]{userId});
        if (updated == 0) {
            // user_id is added to values only for the insert; the update matches on it through the
            // where clause instead.
            values.put("user_id", userId);
            db.insert(tableName, null, values);
        }
    }

    /** The partner's profile (name, head photo) as the backend gave it. */
    public static void saveRecord(OtherUserInfoReqParam param) {
        if (param == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("nickname", param.nickname);
        values.put("headpho", param.headpho);
        // A null userid makes upsert return without writing anything.
        upsert(param.userid, values);
    }

    /** The last message of the conversation with record's user. */
    public static void saveRecord(MessageRecord record) {
        if (record == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("msg_id", record.msg_id);
        values.put("msg_seq", record.msg_seq);
        // Columns left out of values, such as nickname, unread and checktime, keep their old
        // values on update or take their defaults on insert.
        values.put("content", record.contentText);
        values.put("content_extra", record.contentExtra);
        values.put("content_meta", record.contentMeta);
        values.put("message_flag", record.messageFlag);
        values.put("create_time", record.createTime);
        upsert(record.user_id, values);
    }

    /** Updates the name and head photo of a partner already in the table. */
    public static void updateUserInfo(OtherUserInfoReqParam param) {
        SQLiteDatabase db = db();
        // Unlike saveRecord, this never creates a row: a partner not yet in the table is ignored.
        if (db == null || param == null || param.userid == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("nickname", param.nickname);
        values.put("headpho", param.headpho);
        db.update(tableName, values, "user_id = ?", new String[]{param.userid});
    }

    public static void clearUnread(String userId) {
        SQLiteDatabase db = db();
        if (db == null || userId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        db.update(tableName, values, "user_id = ?", new String[]{userId});
    }

    /** The conversation has been read on the open chat screen. */
    public static void markConversationRead(String userId) {
        // Has the same effect as clearUnread.
        clearUnread(userId);
    }

    /** The conversation is being looked at now. */
    public static void updateCheckTime(String userId) {
        SQLiteDatabase db = db();
        if (db == null || userId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // Stored in whole seconds, so 12 345 ms becomes 12.
        values.put("checktime", System.currentTimeMillis() / 1000);
        db.update(tableName, values, "user_id = ?", new String[]{userId});
    }
}
