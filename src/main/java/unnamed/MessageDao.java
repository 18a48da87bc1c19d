/*
 * Stores chat messages in SQLite, one table per conversation, through static methods that share
 * the lazily opened DatabaseManager.db handle. Most methods open that handle from
 * DatabaseManager.helper when it is null. They then build SQL with quoteIdentifier for the table
 * name and bind row values as arguments. Writers map a ChatMessage3 onto the columns field by
 * field, and readers (fromCursor and the loops in getAllMessages, queryRecentMessages and
 * getLatestMessage) map the columns back with the matching setters, so both sides must change
 * together. Some methods take a bare id and add TABLE_PREFIX, while others take a finished table
 * name or use message.getUserKey(). Most methods are synchronized on the class and catch
 * exceptions, returning a default such as -1000, -1, 0, false, null or an empty list.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state because every member is static. The synchronized methods therefore all
 * lock on MessageDao.class and run one at a time across threads. A synchronized method that calls
 * another, such as insertOrUpdate calling insertRecord or resetChargeRecord calling
 * updateStringColumn, re-enters the lock it already holds.
 */
public class MessageDao {
    /**
     * Log tag shared by the Log and CallLogger calls below; the Logger2 calls pass their own tags
     * instead.
     */
    public static String TAG = "\u6cde\u56fe\u8fab\u8151\u4f9b\u80fd\u6266\u7597";
    /**
     * Prepended to a bare user id to name that conversation's table, so id 1234 gives table
     * ql1234. Methods that receive an already prefixed name must not get the prefix added a second
     * time.
     */
    public static String TABLE_PREFIX = "ql";

    /**
     * Column names are used both in createTable and in every query and ContentValues key. CREATE
     * TABLE IF NOT EXISTS leaves an existing table untouched, so changing one of these values
     * would not rename the column in tables already on disk. createTable and the ORDER BY clauses
     * also spell msg_id, msg_seq and msg_timestamp as literals, which would not follow such a
     * change.
     */
    public static String COLUMN_ID = "_id";
    public static String COLUMN_MSG_TYPE = "msg_type";
    public static String COLUMN_USER_ID = "user_id";
    public static String COLUMN_MSG_ID = "msg_id";
    public static String COLUMN_MSG_RAND = "msg_rand";
    public static String COLUMN_MSG_SEQ = "msg_seq";
    public static String COLUMN_MSG_TIMESTAMP = "msg_timestamp";
    public static String COLUMN_SUMMARY = "summary";
    public static String COLUMN_DESRC = "desrc";
    public static String COLUMN_DESRC_EXT = "desrc_ext";
    public static String COLUMN_CHARGE = "charge";
    public static String COLUMN_STATUS = "status";
    public static String COLUMN_SELF = "self";
    public static String COLUMN_READ = "read";
    public static String COLUMN_PEER_READ = "peer_read";
    public static String COLUMN_IMAGE_THUMB_PATH = "image_thumb_path";
    public static String COLUMN_IMAGE_LARGE_PATH = "image_large_path";
    public static String COLUMN_IMAGE_LOCAL_PATH = "imagelocal_path";
    public static String COLUMN_VOICE_PATH = "voice_path";
    public static String COLUMN_VOICE_DURATION = "voice_duration";
    public static String COLUMN_VIDEO_PREVIEW = "video_preview";
    public static String COLUMN_VIDEO_PATH = "video_path";
    public static String COLUMN_VIDEO_DURATION = "video_duration";
    public static String COLUMN_CUSTOM_INT = "custom_int";
    public static String COLUMN_CUSTOM_STRING = "custom_string";
    public static String COLUMN_OBJECT = "object";
    public static String COLUMN_CUSTOM_EXT1 = "custom_ext1";
    public static String COLUMN_CUSTOM_EXT2 = "custom_ext2";
    public static String COLUMN_CUSTOM_EXT3 = "custom_ext3";
    public static String COLUMN_CUSTOM_EXT4 = "custom_ext4";
    public static String COLUMN_CUSTOM_EXT5 = "custom_ext5";
    public static String COLUMN_CUSTOM_EXT6 = "custom_ext6";

    public static String MP4_SUFFIX = ".mp4";
    public static String MP3_SUFFIX = ".mp3";
    /**
     * Row count of one page in queryPagedMessages. Because the field is not final, assigning it
     * changes the page length of later calls.
     */
    public static int PAGE_SIZE = 20;

    /**
     * Wraps the name in double quotes and doubles any quote inside it, so SQLite reads the whole
     * name as one identifier; for example ab"c becomes "ab""c". String.valueOf turns a null name
     * into the text null, so a null name addresses a table called null instead of throwing.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * Creates the table under the name exactly as given, with no prefix added. Failures are logged
     * and swallowed, so callers carry on and any later statement on the missing table fails on its
     * own.
     */
    public static synchronized void createTable(String tableName) {
        try {
            // Opens the shared handle on first use. The same lines recur in most methods because
            // any of them may be the first to touch the database.
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            // The composite primary key makes the pair msg_id and msg_seq unique within a table,
            // and that pair is what isMessageExist, insertOrUpdate and the single-row delete and
            // update methods match on. SQLite rejects a second row with the same pair. _id is an
            // ordinary integer column defaulting to 0, not an alias for the rowid.
            DatabaseManager.db.execSQL("CREATE TABLE IF NOT EXISTS " + quoteIdentifier(tableName) + " ("
                    + COLUMN_ID + " INTEGER DEFAULT 0, "
                    + COLUMN_MSG_TYPE + " VARCHAR, "
                    + COLUMN_USER_ID + " VARCHAR , "
                    + COLUMN_MSG_ID + " VARCHAR, "
                    + COLUMN_MSG_RAND + " VARCHAR, "
                    + COLUMN_MSG_SEQ + " INTEGER, "
                    + COLUMN_MSG_TIMESTAMP + " INTEGER, "
                    + COLUMN_SUMMARY + " TEXT NOT NULL, "
                    + COLUMN_DESRC + " TEXT NOT NULL, "
                    + COLUMN_DESRC_EXT + " TEXT, "
                    + COLUMN_CHARGE + " DOUBLE DEFAULT 0, "
                    + COLUMN_STATUS + " INTEGER, "
                    + COLUMN_SELF + " INTEGER, "
                    + COLUMN_READ + " INTEGER, "
                    + COLUMN_PEER_READ + " INTEGER, "
                    + COLUMN_IMAGE_THUMB_PATH + " TEXT, "
                    + COLUMN_IMAGE_LARGE_PATH + " TEXT, "
                    + COLUMN_IMAGE_LOCAL_PATH + " TEXT, "
                    + COLUMN_VOICE_PATH + " TEXT, "
                    + COLUMN_VOICE_DURATION + " INTEGER DEFAULT 0, "
                    + COLUMN_VIDEO_PREVIEW + " TEXT, "
                    + COLUMN_VIDEO_PATH + " TEXT, "
                    + COLUMN_VIDEO_DURATION + " INTEGER DEFAULT 0, "
                    + COLUMN_CUSTOM_INT + " INTEGER DEFAULT 0, "
                    + COLUMN_CUSTOM_STRING + " TEXT, "
                    + COLUMN_OBJECT + " TEXT, "
                    + COLUMN_CUSTOM_EXT1 + " INTEGER DEFAULT 0, "
                    + COLUMN_CUSTOM_EXT2 + " INTEGER DEFAULT 0, "
                    + COLUMN_CUSTOM_EXT3 + " INTEGER DEFAULT 0 ,"
                    + COLUMN_CUSTOM_EXT4 + " TEXT, "
                    + COLUMN_CUSTOM_EXT5 + " TEXT, "
                    + COLUMN_CUSTOM_EXT6 + " TEXT,"
                    + "PRIMARY KEY (msg_id,msg_seq)"
                    + " );");

            Log.v(TAG, "Create chatTable tableName ok");
        } catch (Exception e) {
            e.printStackTrace();
            // The label says userId, but the logged value is the full table name that was passed
            // in.
            CallLogger.log(TAG, "createTable exception: + " + "userId = " + tableName + " e= " + e.getMessage());
            Log.v(TAG, "Create chatTable tableName failed");
        }

    }

    /**
     * Looks the name up in sqlite_master exactly as given, so callers must pass the full table
     * name with its prefix. Unlike most methods here it is not synchronized. Any exception yields
     * false, which a caller cannot tell apart from a missing table.
     */
    public static boolean hasTable(String userId) {
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            boolean hasTable = false;
            String sql = "select count(*) from sqlite_master where type = 'table' and name = ?";
            // The name is bound as an argument instead of being concatenated, so characters in it
            // need no quoting here.
            Cursor c = DatabaseManager.db.rawQuery(sql, new String[]{userId});
            if (c.moveToNext()) {
                int count = c.getInt(0);
                if (count > 0) {
                    hasTable = true;
                }
            }
            return hasTable;

        } catch (SQLException e) {
            e.printStackTrace();

        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Reports whether table ql plus the message's user_id holds a row with the message's msg_id
     * and msg_seq. The sequence is bound as text, and the INTEGER affinity of msg_seq makes SQLite
     * compare it as a number, so "5" matches a stored 5.
     */
    public static synchronized boolean isMessageExist(ChatMessage3 message) {
        // An empty user id answers false without touching the database, since no table name could
        // be formed from it.
        if (StringUtils.isEmpty(message.getUser_id())) {
            return false;
        }
        String tableName = TABLE_PREFIX + message.getUser_id();

        Cursor c = null;

        try {

            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            String sql = "select * from " + quoteIdentifier(tableName) + " where " + COLUMN_MSG_ID + "=?  and " + COLUMN_MSG_SEQ + " =? ";

            String[] params = new String[]{message.getMsg_id(), String.valueOf(message.getMsg_seq())};

            c = DatabaseManager.db.rawQuery(sql, params);

            if (c.moveToNext()) {
                return true;
            } else {
                // Closing the cursor here and clearing the reference leaves nothing for the
                // finally block, so the cursor is closed once. In the true branch the finally
                // block does the closing.
                if (c != null) {
                    c.close();
                    c = null;
                }
                return false;
            }

        } catch (Exception e) {
            // A missing table lands here and ends in the false below, the same answer as no
            // matching row.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;

    }

    /**
     * Returns the new row id, or -1 in three cases: the user id is the empty string, SQLite
     * rejects the row, or an exception is caught. SQLiteDatabase.insert reports a rejected row,
     * such as one repeating an existing msg_id and msg_seq, as -1 instead of throwing. The target
     * table is message.getUserKey(), not TABLE_PREFIX plus the user id that isMessageExist builds.
     */
    public static synchronized long insertRecord(ChatMessage3 message) {
        // Only the empty string is turned away here. The check runs before the try, so a null user
        // id throws NullPointerException to the caller.
        if (message.getUser_id().equals("")) {
            return -1;
        }
        long row = -1;
        ContentValues contentValues = new ContentValues();
        try {
            // Every inserted row starts with _id 0. Only updateFullRecord later writes
            // message.get_id() into it.
            contentValues.put(COLUMN_ID, 0);
            // A column and the getter that fills it need not share a name; msg_type here holds
            // getAvatar(). The readers restore each value with the matching setter, such as
            // setAvatar, so a pairing changed here must also change in updateFullRecord and in
            // every reader.
            contentValues.put(COLUMN_MSG_TYPE, message.getAvatar());
            contentValues.put(COLUMN_USER_ID, message.getUser_id());
            contentValues.put(COLUMN_MSG_ID, message.getMsg_id());
            contentValues.put(COLUMN_MSG_RAND, message.getMsg_rand());
            contentValues.put(COLUMN_MSG_SEQ, message.getMsg_seq());
            contentValues.put(COLUMN_MSG_TIMESTAMP, message.getTimestamp());
            // summary and desrc are declared NOT NULL. A null summary or description makes SQLite
            // refuse the row, and the method then returns -1.
            contentValues.put(COLUMN_SUMMARY, message.getSummary());
            contentValues.put(COLUMN_DESRC, message.getDesrc());
            contentValues.put(COLUMN_DESRC_EXT, message.getTitle());
            contentValues.put(COLUMN_CHARGE, message.getWeight());
            contentValues.put(COLUMN_STATUS, message.getStatus());
            contentValues.put(COLUMN_SELF, message.getLevel());
            contentValues.put(COLUMN_READ, message.getUpdatedAt());
            contentValues.put(COLUMN_PEER_READ, message.getScore());
            contentValues.put(COLUMN_IMAGE_THUMB_PATH, message.getLocation());
            contentValues.put(COLUMN_IMAGE_LARGE_PATH, message.getDescription());
            contentValues.put(COLUMN_IMAGE_LOCAL_PATH, message.getTag());
            contentValues.put(COLUMN_VOICE_PATH, message.getLabel());
            contentValues.put(COLUMN_VOICE_DURATION, message.getCreatedAt());
            contentValues.put(COLUMN_VIDEO_PREVIEW, message.getSubtitle());
            contentValues.put(COLUMN_VIDEO_PATH, message.getSignature());

            // For MSG_TYPE_VIDEO, video_duration stores getRank() instead of getVideo_duration().
            // The readers copy video_duration back into rank for MSG_TYPE_VIDEO and
            // MSG_TYPE_VIDEO_ALT, so a video's rank round-trips through this column.
            // TextUtils.equals treats two nulls as equal and a single null as unequal.
            if (TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO, message.getAvatar())) {

                contentValues.put(COLUMN_VIDEO_DURATION, message.getRank());
            } else {

                contentValues.put(COLUMN_VIDEO_DURATION, message.getVideo_duration());
            }
            contentValues.put(COLUMN_CUSTOM_INT, message.getPriority());
            contentValues.put(COLUMN_CUSTOM_STRING, message.getRemark());
            contentValues.put(COLUMN_OBJECT, message.getPayload());
            contentValues.put(COLUMN_CUSTOM_EXT1, message.getPosition());
            contentValues.put(COLUMN_CUSTOM_EXT2, message.getIndex());
            contentValues.put(COLUMN_CUSTOM_EXT3, message.getMode());
            contentValues.put(COLUMN_CUSTOM_EXT4, message.getNote());
            contentValues.put(COLUMN_CUSTOM_EXT5, message.getExtra());
            contentValues.put(COLUMN_CUSTOM_EXT6, message.getAlias());
            // Creating the table first lets the first message of a conversation create its table.
            // IF NOT EXISTS makes this a no-op when the table is already there.
            createTable(message.getUserKey());
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            if (DatabaseManager.db == null) {
                CallLogger.log(TAG, "insertRecord error");
            }
            // The quoted name becomes the table in the INSERT statement. A null nullColumnHack is
            // fine because this ContentValues is never empty.
            row = DatabaseManager.db.insert(quoteIdentifier(message.getUserKey()), null, contentValues);
            Log.i(TAG, "insertRecord row = " + row);
            CallLogger.log(TAG, "insertRecord row result = " + row);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "insertRecord2 == " + row + " db =  " + DatabaseManager.db + " helper = " + DatabaseManager.helper);
            CallLogger.log(TAG, "insertRecord error: + " + "userId = " + message.getUser_id() + " msg type = " + message.getAvatar() + " msg id = " + message.getMsg_id() + "msg seq =" + message.getMsg_seq());
            CallLogger.log(TAG, "insertRecord error result = " + e.toString());
        }
        return row;
    }


    /**
     * Deletes the row matching the message's msg_id and msg_seq from the table
     * message.getUserKey(). It returns the number of rows deleted, which is at most 1 under the
     * primary key and 0 when nothing matched, or -1000 when an exception such as a missing table
     * is caught.
     */
    public static synchronized int deleteOneRecord(ChatMessage3 message) {
        int result = -1000;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            String whereClause = COLUMN_MSG_ID + "=?  and " + COLUMN_MSG_SEQ + " =? ";

            String[] whereArgs = new String[]{message.getMsg_id(), String.valueOf(message.getMsg_seq())};
            int count = DatabaseManager.db.delete(quoteIdentifier(message.getUserKey()), whereClause, whereArgs);
            result = count;
        } catch (Exception e) {
            CallLogger.log(TAG, "deleteOneRecord exception:   e= " + e.getMessage());
        }
        Log.i(TAG, "deleteOneRecord result = " + result);
        return result;
    }


    /**
     * Same match and return values as deleteOneRecord, but the table is ql plus userId. The caller
     * supplies the ids directly instead of a message object.
     */
    public static synchronized int deleteOneRecordById(String userId, String msgId, long seq) {

        int result = -1000;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            String tableName = TABLE_PREFIX + userId;
            String whereClause = COLUMN_MSG_ID + "=?  and " + COLUMN_MSG_SEQ + " =? ";

            String[] whereArgs = new String[]{msgId, String.valueOf(seq)};
            int count = DatabaseManager.db.delete(quoteIdentifier(tableName), whereClause, whereArgs);
            result = count;

        } catch (Exception e) {
            CallLogger.log(TAG, "deleteOneRecordById exception:   e= " + e.getMessage());
        }
        return result;

    }

    /**
     * Deletes the rows of table ql plus userId whose user_id column equals the bare userId. Rows
     * in that table stored under another user_id stay, and the table itself remains. Exceptions
     * are swallowed and give -1000.
     */
    public static synchronized int deleteRecordsByUser(String userId) {
        int result = -1000;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            String whereClause = COLUMN_USER_ID + " = ? ";
            String[] whereArgs = new String[]{userId};
            String tableName = TABLE_PREFIX + userId;
            int count = DatabaseManager.db.delete(quoteIdentifier(tableName), whereClause, whereArgs);
            result = count;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * The userId parameter only selects the table, ql plus userId. The row filter uses
     * message.getUser_id(), so the answer is whether that table holds any row for the message's
     * user. Any exception, including a missing table, also gives false.
     */
    public static synchronized boolean containsUserRecord(String userId, ChatMessage3 message) {
        userId = TABLE_PREFIX + userId;
        Cursor c = null;

        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            String sql = "select * from " + quoteIdentifier(userId) + " where " + COLUMN_USER_ID + " = ?";
            c = DatabaseManager.db.rawQuery(sql, new String[]{message.getUser_id()});
            // Returns after the first matching row; the row count is not needed.
            if (c.moveToNext()) {
                return true;
            } else {
                if (c != null) {
                    c.close();
                    c = null;
                }
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    /**
     * Chooses insert when the table holds no row with this message's msg_id and msg_seq, and a
     * full update of that row otherwise.
     */
    public static synchronized void insertOrUpdate(ChatMessage3 message) {

        Cursor c = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            // Creating the table first keeps the select below from failing on a conversation that
            // has no table yet. Without it the catch would swallow the error and nothing would be
            // stored.
            createTable(message.getUserKey());

            String sql = "select * from " + quoteIdentifier(message.getUserKey()) + " where " + COLUMN_MSG_ID + "=?  and " + COLUMN_MSG_SEQ + " =? ";
            c = DatabaseManager.db.rawQuery(sql, new String[]{message.getMsg_id(), String.valueOf(message.getMsg_seq())});
            // The update branch also matches msg_timestamp. An existing row whose stored timestamp
            // differs from the message's is therefore left as it was by this call.
            if (!c.moveToNext()) {
                insertRecord(message);
            } else {
                updateFullRecord(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Sets one text column on the row with msgId and seq in table ql plus userId. columnName
     * becomes a column name in the UPDATE, so it has to be one of the COLUMN_ constants. A name
     * the table lacks makes SQLite fail, and the call then only logs. The updated row count is
     * logged but not returned.
     */
    public static synchronized void updateStringColumn(String userId, String msgId, long seq, String columnName, String newValue) {
        // The name starts as the bare id so that the exception log has a value even if the failure
        // happens before the prefix is added.
        String tableName = userId;
        try {

            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            tableName = TABLE_PREFIX + userId;
            ContentValues cValues = new ContentValues();
            String whereClause = COLUMN_MSG_ID + "=?  and " + COLUMN_MSG_SEQ + " =? ";
            String[] whereArgs = new String[]{msgId, String.valueOf(seq)};

            cValues.put(columnName, newValue);
            int result = DatabaseManager.db.update(quoteIdentifier(tableName), cValues, whereClause, whereArgs);
            Log.i(TAG, "updataRecord  result = " + result);
            CallLogger.log(TAG, "updataRecord result: + " + "userId = " + tableName + " msg id = " + msgId + "msg seq =" + seq + " columnName=" + columnName + " value=" + newValue + " result=" + result);
        } catch (Exception e) {
            e.printStackTrace();
            CallLogger.log(TAG, "updataRecord exception: + " + "userId = " + tableName + " msg id = " + msgId + "msg seq =" + seq);
        }

    }

    /**
     * Works like updateStringColumn but stores a double, as the DOUBLE-declared charge column
     * expects. The count of updated rows is only logged.
     */
    public static synchronized void updateDoubleColumn(String userId, String msgId, long seq, String columnName, double newValue) {
        String tableName = userId;
        try {

            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            tableName = TABLE_PREFIX + userId;
            ContentValues cValues = new ContentValues();
            String whereClause = COLUMN_MSG_ID + "=?  and " + COLUMN_MSG_SEQ + " =? ";
            String[] whereArgs = new String[]{msgId, String.valueOf(seq)};

            cValues.put(columnName, newValue);
            int result = DatabaseManager.db.update(quoteIdentifier(tableName), cValues, whereClause, whereArgs);
            Log.i(TAG, "updataRecord  result = " + result);
            CallLogger.log(TAG, "updataRecord2 result: + " + "userId = " + tableName + " msg id = " + msgId + "msg seq =" + seq + " columnName=" + columnName + " value=" + newValue + " result=" + result);
        } catch (Exception e) {
            CallLogger.log(TAG, "updataRecord2 exception: + " + "userId = " + tableName + " e= " + e.getMessage() + "msg seq =" + seq);
            e.printStackTrace();
        }

    }

    /**
     * Sets columnName to newValue on every row of ql plus userId whose peer_read is 0, not on a
     * single message; rows with any other peer_read value stay as they are. For example, with
     * columnName peer_read and newValue 1, every 0 becomes 1, and a repeated call finds nothing to
     * change. The update runs only when DatabaseManager's hasTable reports the table present.
     */
    public static synchronized void updateIntColumnIfTableExists(String userId, String columnName, int newValue) {
        try {

            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            String tableName = TABLE_PREFIX + userId;
            // Reassigning the parameter lets the exception log show the prefixed name.
            userId = tableName;
            Logger2.d("tabnametest", "needTABNAME=" + userId);
            boolean has = DatabaseManager.getInstance().hasTable(userId);
            if (has) {
                ContentValues cValues = new ContentValues();
                String whereClause = COLUMN_PEER_READ + "=? ";
                String[] whereArgs = new String[]{String.valueOf(0)};
                cValues.put(columnName, newValue);
                int result = DatabaseManager.db.update(quoteIdentifier(userId), cValues, whereClause, whereArgs);
                Logger2.d("tabnametest", "updataRecord  result = " + result);

            } else {
                Logger2.d("tabnametest", "needTABNAME不存在");
            }

        } catch (Exception e) {
            Logger2.d("tabnametest", "updataRecord3 exception: + " + "userId = " + userId + " e= " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Returns the number of updated rows: 1 when msgId and seq match a row, 0 when none does, and
     * -1000 when an exception is caught. It otherwise behaves like updateStringColumn, with an int
     * value.
     */
    public static synchronized int updateIntColumn(String userId, String msgId, long seq, String columnName, int newValue) {
        int result = -1000;
        String tableName = userId;
        try {

            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            tableName = TABLE_PREFIX + userId;
            ContentValues cValues = new ContentValues();
            String whereClause = COLUMN_MSG_ID + "=?  and " + COLUMN_MSG_SEQ + " =? ";
            String[] whereArgs = new String[]{msgId, String.valueOf(seq)};
            cValues.put(columnName, newValue);
            result = DatabaseManager.db.update(quoteIdentifier(tableName), cValues, whereClause, whereArgs);

            Log.i(TAG, "updataRecord  result = " + result + " tableName = " + tableName);
            CallLogger.log(TAG, "updataRecord4 result: + " + "userId = " + tableName + " columnName = " + columnName + " value =" + newValue + " result=" + result);
        } catch (Exception e) {
            CallLogger.log(TAG, "updataRecord4 exception: + " + "userId = " + tableName + " e= " + e.getMessage());
            e.printStackTrace();
            Log.i(TAG, "updataRecord  error = " + e.toString());
        }
        return result;

    }

    /**
     * Reads desrc from one row of ql plus userId, passes it through DesrcDecryptor.decrypt with
     * encryptKey, and writes the result back. The seq argument is compared with custom_ext3, the
     * column filled from getMode(), not with msg_seq. It returns the number of rows rewritten, or
     * -1000 when no row matches or an exception is caught.
     */
    public static synchronized int decryptAndUpdateDesrc(String userId, int seq, int encryptKey) {
        int result = -1000;
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            String tableName = TABLE_PREFIX + userId;

            // The select and the update share this clause. The select reads one row because of
            // limit 1, but the update has no limit, so every row sharing that custom_ext3 value
            // receives the text decrypted from the first row's desrc.
            String whereClause = COLUMN_CUSTOM_EXT3 + " =? ";
            String[] whereArgs = new String[]{String.valueOf(seq)};

            String sql = "SELECT desrc FROM " + quoteIdentifier(tableName) + " where " + whereClause + " limit 1 ";

            cursor = DatabaseManager.db.rawQuery(sql, whereArgs);
            String desrcValue = null;
            if (cursor != null) {
                // With no matching row the result stays -1000, so callers see the same value for a
                // missing row as for an exception.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    desrcValue = cursor.getString(cursor.getColumnIndex(COLUMN_DESRC));
                    ContentValues cValues = new ContentValues();
                    // The decrypted text replaces desrc in place. Running the method twice for the
                    // same row therefore hands already decrypted text to DesrcDecryptor.decrypt
                    // the second time.
                    desrcValue = DesrcDecryptor.decrypt(desrcValue, encryptKey);
                    cValues.put(COLUMN_DESRC, desrcValue);
                    result = DatabaseManager.db.update(quoteIdentifier(tableName), cValues, whereClause, whereArgs);
                    // Subscribers on the default EventBus hear of the change only when at least
                    // one row was rewritten. The event carries the bare userId, the new text and
                    // seq.
                    if (result > 0) {
                        EventBus.getDefault().post(new CallRoomInfo(userId, desrcValue, seq));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Writes all three columns in one UPDATE, so the row never holds only some of the new values.
     * The first value is an int and the other two are strings. It returns the updated row count,
     * or -1000 when an exception is caught.
     */
    public static synchronized int updateThreeColumns(String userId, String msgId, long seq, String columnName1, int value1, String columnName2, String value2, String columnName3, String value3) {
        int result = -1000;
        String tableName = userId;
        try {

            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            tableName = TABLE_PREFIX + userId;
            ContentValues cValues = new ContentValues();
            String whereClause = COLUMN_MSG_ID + "=?  and " + COLUMN_MSG_SEQ + " =? ";
            String[] whereArgs = new String[]{msgId, String.valueOf(seq)};
            cValues.put(columnName1, value1);
            cValues.put(columnName2, value2);
            cValues.put(columnName3, value3);
            result = DatabaseManager.db.update(quoteIdentifier(tableName), cValues, whereClause, whereArgs);
            Log.i(TAG, "updataRecord  result = " + result);
            CallLogger.log(TAG, "updataRecord5 result: + " + "userId = " + tableName + " columnName1 = " + columnName1 + " value1 =" + value1 + " columnName2 = " + columnName2 + " value2 =" + value2 + " columnName3 = " + columnName3 + " value3 =" + value3 + " result=" + result);
        } catch (Exception e) {
            CallLogger.log(TAG, "updataRecord5 exception: + " + "userId = " + tableName + " e= " + e.getMessage());
            e.printStackTrace();
        }
        return result;

    }

    /**
     * The null where clause updates every row in table ql plus userId. Neither the row count nor
     * an exception reaches the caller.
     */
    public static synchronized void updateColumnForAll(String userId, String columnName, String newValue) {
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            userId = TABLE_PREFIX + userId;
            ContentValues cValues = new ContentValues();
            cValues.put(columnName, newValue);
            DatabaseManager.db.update(quoteIdentifier(userId), cValues, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites every column from the message on the row of table message.getUserKey() that matches
     * its msg_id, msg_seq and msg_timestamp. Unlike insertRecord it writes message.get_id() into
     * _id. msg_id and msg_seq are written with the values just matched, so the key does not
     * change. A null summary or description violates NOT NULL, which update reports by throwing
     * into the catch below.
     */
    public static synchronized void updateFullRecord(ChatMessage3 message) {
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            ContentValues cValues = new ContentValues();
            String whereClause = COLUMN_MSG_ID + "=?  and " + COLUMN_MSG_SEQ + " =?  and " + COLUMN_MSG_TIMESTAMP + " =? ";
            // String.valueOf turns a null msg_id into the text null, which matches only a row
            // storing that literal text.
            String[] whereArgs = new String[]{String.valueOf(message.getMsg_id()), String.valueOf(message.getMsg_seq()),String.valueOf(message.getTimestamp())};
            cValues.put(COLUMN_ID, message.get_id());
            cValues.put(COLUMN_MSG_TYPE, message.getAvatar());
            cValues.put(COLUMN_USER_ID, message.getUser_id());
            cValues.put(COLUMN_MSG_RAND, message.getMsg_rand());
            cValues.put(COLUMN_MSG_ID, message.getMsg_id());
            cValues.put(COLUMN_MSG_SEQ, message.getMsg_seq());
            cValues.put(COLUMN_MSG_TIMESTAMP, message.getTimestamp());
            cValues.put(COLUMN_SUMMARY, message.getSummary());
            cValues.put(COLUMN_DESRC, message.getDesrc());
            cValues.put(COLUMN_DESRC_EXT, message.getTitle());
            cValues.put(COLUMN_CHARGE, message.getWeight());
            cValues.put(COLUMN_STATUS, message.getStatus());
            cValues.put(COLUMN_SELF, message.getLevel());
            cValues.put(COLUMN_READ, message.getUpdatedAt());
            cValues.put(COLUMN_PEER_READ, message.getScore());
            cValues.put(COLUMN_IMAGE_THUMB_PATH, message.getLocation());
            cValues.put(COLUMN_IMAGE_LARGE_PATH, message.getDescription());
            cValues.put(COLUMN_IMAGE_LOCAL_PATH, message.getTag());
            cValues.put(COLUMN_VOICE_PATH, message.getLabel());
            cValues.put(COLUMN_VOICE_DURATION, message.getCreatedAt());
            cValues.put(COLUMN_VIDEO_PREVIEW, message.getSubtitle());
            cValues.put(COLUMN_VIDEO_PATH, message.getSignature());

            // Mirrors the video branch of insertRecord, so rank and video_duration stay
            // interchangeable for MSG_TYPE_VIDEO.
            if (TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO, message.getAvatar())) {

                cValues.put(COLUMN_VIDEO_DURATION, message.getRank());
            } else {

                cValues.put(COLUMN_VIDEO_DURATION, message.getVideo_duration());
            }
            cValues.put(COLUMN_CUSTOM_INT, message.getPriority());
            cValues.put(COLUMN_CUSTOM_STRING, message.getRemark());
            cValues.put(COLUMN_OBJECT, message.getPayload());
            cValues.put(COLUMN_CUSTOM_EXT1, message.getPosition());
            cValues.put(COLUMN_CUSTOM_EXT2, message.getIndex());
            cValues.put(COLUMN_CUSTOM_EXT3, message.getMode());
            cValues.put(COLUMN_CUSTOM_EXT4, message.getNote());
            cValues.put(COLUMN_CUSTOM_EXT5, message.getExtra());
            cValues.put(COLUMN_CUSTOM_EXT6, message.getAlias());
            // The affected-row count is ignored. When nothing matches, nothing is written and
            // nothing is logged.
            DatabaseManager.db.update(quoteIdentifier(message.getUserKey()), cValues, whereClause, whereArgs);

        } catch (Exception e) {
            CallLogger.log(TAG, "updataRecord6 exception:  e= " + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Returns an open cursor over every row of the table named exactly as given. The caller owns
     * the cursor and must close it. Exceptions are not caught here, so a missing table reaches the
     * caller. The class lock is released at return, so the rows are read outside it.
     */
    public static synchronized Cursor queryAllMessages(String userId) {
        if (DatabaseManager.db == null) {
            DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
        }
        String sql = "SELECT * FROM " + quoteIdentifier(userId);
        return DatabaseManager.db.rawQuery(sql, null);
    }

    // Returns the number of rows in the given table.
    public static synchronized long getLatestSeq(String userId) {
        long seq = 0;
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            // Counts by loading every row and reading getCount. The name is used as given, and a
            // missing table returns 0, the same as an empty one.
            String sql = "SELECT * FROM " + quoteIdentifier(userId);
            cursor = DatabaseManager.db.rawQuery(sql, null);
            int length = 0;
            if (cursor != null) {
                length = cursor.getCount();
            }

            seq = length;

        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return seq;
    }

    /**
     * Reads one row of table ql plus userId. With no ORDER BY, the row is whichever one SQLite
     * returns first. Only msg_id, msg_rand and msg_seq are filled; every other field keeps its
     * ChatMessage3 default. It returns null when the table is empty or the query fails.
     */
    public static synchronized ChatMessage3 getFirstMessage(String userId) {

        Cursor cursor = null;
        ChatMessage3 message = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            userId = TABLE_PREFIX + userId;
            String sql = "SELECT * FROM " + quoteIdentifier(userId) + " limit 1";
            cursor = DatabaseManager.db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                message = new ChatMessage3();
                message.setMsg_id(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_ID)));
                message.setMsg_rand(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_RAND)));
                message.setMsg_seq(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_SEQ)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return message;

    }

    /**
     * Loads every row of table ql plus userId in the order SQLite returns them, with no ORDER BY.
     * Unlike queryPagedMessages it keeps rows whose status is MessageStatus.EXCLUDED. On an
     * exception it returns the messages read up to that point.
     */
    public static synchronized List<ChatMessage3> getAllMessages(String userId) {
        List<ChatMessage3> mList = new ArrayList<ChatMessage3>();
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            userId = TABLE_PREFIX + userId;
            String sql = "SELECT * FROM " + quoteIdentifier(userId);
            cursor = DatabaseManager.db.rawQuery(sql, null);

            // Holds the previous row's timestamp for updateExpired. It starts at 0, so the first
            // message receives 0 as its predecessor.
            long timestamp = 0;
            while (cursor.moveToNext()) {
                ChatMessage3 message = new ChatMessage3();
                message.set_id(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
                message.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_TYPE)));
                message.setUser_id(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
                message.setMsg_id(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_ID)));
                message.setMsg_rand(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_RAND)));
                message.setMsg_seq(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_SEQ)));
                long timestamp2 = cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_TIMESTAMP));
                message.setTimestamp(timestamp2);
                message.setSummary(cursor.getString(cursor.getColumnIndex(COLUMN_SUMMARY)));

                message.setDesrc(cursor.getString(cursor.getColumnIndex(COLUMN_DESRC)));

                message.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_DESRC_EXT)));
                message.setWeight(cursor.getDouble(cursor.getColumnIndex(COLUMN_CHARGE)));

                message.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)));
                message.setLevel(cursor.getInt(cursor.getColumnIndex(COLUMN_SELF)));
                message.setUpdatedAt(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)));
                message.setScore(cursor.getInt(cursor.getColumnIndex(COLUMN_PEER_READ)));

                message.setLocation(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_THUMB_PATH)));
                message.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_LARGE_PATH)));
                message.setTag(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_LOCAL_PATH)));

                message.setLabel(cursor.getString(cursor.getColumnIndex(COLUMN_VOICE_PATH)));

                message.setCreatedAt(cursor.getLong(cursor.getColumnIndex(COLUMN_VOICE_DURATION)));
                message.setSubtitle(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PREVIEW)));

                message.setSignature(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PATH)));
                message.setVideo_duration(cursor.getLong(cursor.getColumnIndex(COLUMN_VIDEO_DURATION)));
                // Puts the stored number back into rank for both video types, matching the
                // writers. The cast keeps only the low 32 bits of the long.
                if (TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO, message.getAvatar()) || TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO_ALT, message.getAvatar())) {
                    try {
                        message.setRank((int) message.getVideo_duration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                message.setPriority(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_INT)));
                message.setRemark(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_STRING)));
                message.setPayload(cursor.getBlob(cursor.getColumnIndex(COLUMN_OBJECT)));
                message.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT1)));
                message.setIndex(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT2)));
                message.setMode(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT3)));
                message.setNote(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT4)));
                message.setExtra(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT5)));
                message.setAlias(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT6)));
                // Each message gets the previous row's timestamp and its own. With timestamps 100
                // then 160, the calls are updateExpired(0, 100) and then updateExpired(100, 160).
                message.updateExpired(timestamp, timestamp2);
                Log.i(TAG, "status = " + cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)));
                mList.add(message);
                timestamp = timestamp2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }

    /**
     * Returns at most count rows of the table named as given, newest msg_timestamp first. count is
     * an int concatenated into the SQL, and a negative value means no limit in SQLite. Rows with
     * status EXCLUDED are kept.
     */
    public static synchronized List<ChatMessage3> queryRecentMessages(String userId, int count) {
        List<ChatMessage3> mList = new ArrayList<ChatMessage3>();
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            String sql = "SELECT * FROM " + quoteIdentifier(userId) + " order by msg_timestamp desc limit " + count;
            // index is the 0-based position of the current row. For example, with count 3 and
            // timestamps 300, 200 and 100, the calls are updateExpired(0, 300), (300, 200) and
            // then (500, 0). With only two rows, neither reaches index 2, so both get the
            // timestamp pair.
            int index = -1;
            cursor = DatabaseManager.db.rawQuery(sql, null);
            long timestamp = 0;
            while (cursor.moveToNext()) {
                index++;
                ChatMessage3 message = new ChatMessage3();

                message.set_id(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
                message.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_TYPE)));
                message.setUser_id(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
                message.setMsg_id(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_ID)));
                message.setMsg_rand(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_RAND)));
                message.setMsg_seq(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_SEQ)));
                long timestamp2 = cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_TIMESTAMP));
                message.setTimestamp(timestamp2);
                message.setSummary(cursor.getString(cursor.getColumnIndex(COLUMN_SUMMARY)));

                message.setDesrc(cursor.getString(cursor.getColumnIndex(COLUMN_DESRC)));

                message.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_DESRC_EXT)));
                message.setWeight(cursor.getDouble(cursor.getColumnIndex(COLUMN_CHARGE)));

                message.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)));
                message.setLevel(cursor.getInt(cursor.getColumnIndex(COLUMN_SELF)));
                message.setUpdatedAt(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)));
                message.setScore(cursor.getInt(cursor.getColumnIndex(COLUMN_PEER_READ)));

                message.setLocation(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_THUMB_PATH)));
                message.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_LARGE_PATH)));
                message.setTag(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_LOCAL_PATH)));

                message.setLabel(cursor.getString(cursor.getColumnIndex(COLUMN_VOICE_PATH)));

                message.setCreatedAt(cursor.getLong(cursor.getColumnIndex(COLUMN_VOICE_DURATION)));
                message.setSubtitle(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PREVIEW)));

                message.setSignature(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PATH)));
                message.setVideo_duration(cursor.getLong(cursor.getColumnIndex(COLUMN_VIDEO_DURATION)));
                if (TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO, message.getAvatar()) || TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO_ALT, message.getAvatar())) {
                    try {
                        message.setRank((int) message.getVideo_duration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                message.setPriority(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_INT)));
                message.setRemark(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_STRING)));
                message.setPayload(cursor.getBlob(cursor.getColumnIndex(COLUMN_OBJECT)));
                message.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT1)));
                message.setIndex(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT2)));
                message.setMode(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT3)));
                message.setNote(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT4)));
                message.setExtra(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT5)));
                message.setAlias(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT6)));
                // The last row of the requested page gets a fixed span.
                if (index != count - 1) {
                    message.updateExpired(timestamp, timestamp2);
                } else {
                    message.updateExpired(500, 0);
                }


                Log.i(TAG, "timestamp = " + timestamp2);
                mList.add(message);
                timestamp = timestamp2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }

    /**
     * Returns the newest row of the table named as given whose status is not
     * MessageStatus.EXCLUDED, or null when there is none. The object is created before the query,
     * so an exception returns a blank or partly filled ChatMessage3 instead of null. No
     * updateExpired call is made here.
     */
    public static synchronized ChatMessage3 getLatestMessage(String userId) {
        ChatMessage3 message = new ChatMessage3();
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {

                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            String sql = "SELECT * FROM " + quoteIdentifier(userId) + " where " + COLUMN_STATUS + " !=?  order by msg_timestamp desc limit 1";
            String[] args = new String[]{String.valueOf(MessageStatus.EXCLUDED)};
            cursor = DatabaseManager.db.rawQuery(sql, args);
            // Because of limit 1, the loop below runs at most once.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    message.set_id(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
                    message.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_TYPE)));
                    message.setUser_id(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
                    message.setMsg_id(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_ID)));
                    message.setMsg_rand(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_RAND)));
                    message.setMsg_seq(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_SEQ)));
                    message.setTimestamp(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_TIMESTAMP)));
                    message.setSummary(cursor.getString(cursor.getColumnIndex(COLUMN_SUMMARY)));

                    message.setDesrc(cursor.getString(cursor.getColumnIndex(COLUMN_DESRC)));

                    message.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_DESRC_EXT)));
                    message.setWeight(cursor.getDouble(cursor.getColumnIndex(COLUMN_CHARGE)));

                    message.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)));
                    message.setLevel(cursor.getInt(cursor.getColumnIndex(COLUMN_SELF)));
                    message.setUpdatedAt(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)));
                    message.setScore(cursor.getInt(cursor.getColumnIndex(COLUMN_PEER_READ)));

                    message.setLocation(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_THUMB_PATH)));
                    message.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_LARGE_PATH)));
                    message.setTag(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_LOCAL_PATH)));

                    message.setLabel(cursor.getString(cursor.getColumnIndex(COLUMN_VOICE_PATH)));

                    message.setCreatedAt(cursor.getLong(cursor.getColumnIndex(COLUMN_VOICE_DURATION)));
                    message.setSubtitle(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PREVIEW)));

                    message.setSignature(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PATH)));
                    message.setVideo_duration(cursor.getLong(cursor.getColumnIndex(COLUMN_VIDEO_DURATION)));
                    if (TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO, message.getAvatar()) || TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO_ALT, message.getAvatar())) {
                        try {
                            message.setRank((int) message.getVideo_duration());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    message.setPriority(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_INT)));
                    message.setRemark(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_STRING)));
                    message.setPayload(cursor.getBlob(cursor.getColumnIndex(COLUMN_OBJECT)));
                    message.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT1)));
                    message.setIndex(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT2)));
                    message.setMode(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT3)));
                    message.setNote(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT4)));
                    message.setExtra(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT5)));
                    message.setAlias(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT6)));

                }
            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return message;
    }

    // Returns the msg_seq of the newest message in the table.
    public static synchronized long getLatestTimestamp(String userId) {
        long timestamp = 0;
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            // The name is used as given. An empty or missing table returns 0, which cannot be told
            // apart from a stored msg_seq of 0.
            String sql = "SELECT * FROM " + quoteIdentifier(userId) + " order by msg_timestamp desc limit 1";
            cursor = DatabaseManager.db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                timestamp = cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_SEQ));
                Logger2.d("MESSAGETEST", "客户端消息seq为：" + cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_SEQ)));

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return timestamp;
    }

    /**
     * count is the number of rows skipped, not the page length, and PAGE_SIZE is the length. With
     * count 40, the rows returned are the 41st to 60th newest. EXCLUDED rows are dropped after the
     * limit is applied, so a page can hold fewer than PAGE_SIZE messages. Advancing the offset by
     * the list size instead of by PAGE_SIZE would read some rows again.
     */
    public static synchronized List<ChatMessage3> queryPagedMessages(String userId, int count) {
        List<ChatMessage3> mList = new ArrayList<ChatMessage3>();
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            String sql = "SELECT * FROM " + quoteIdentifier(userId) + " order by msg_timestamp desc limit " + count + " , " + PAGE_SIZE;
            cursor = DatabaseManager.db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                ChatMessage3 message = fromCursor(cursor);
                if (cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)) != MessageStatus.EXCLUDED) {
                    mList.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }

    /**
     * Matches msg_id alone in the table named as given. The key also includes msg_seq, so several
     * rows can match, and the first one returned is used. It returns null when nothing matches or
     * the query fails.
     */
    public static synchronized ChatMessage3 queryMessageByMsgId(String userId, String msgId) {
        ChatMessage3 message = null;
        Cursor cursor = null;

        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            String sql = "select * from " + quoteIdentifier(userId) + " where  " + COLUMN_MSG_ID + "=? ";

            String[] params = new String[]{msgId};

            cursor = DatabaseManager.db.rawQuery(sql, params);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                message = fromCursor(cursor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return message;
    }

    /**
     * Maps the row the cursor currently points at, so the caller must position the cursor first.
     * It makes no updateExpired call, so messages built here lack the span set by the loop
     * readers. An exception partway through returns a partly filled message.
     */
    private static ChatMessage3 fromCursor(Cursor cursor) {
        ChatMessage3 message = new ChatMessage3();
        try {

                message.set_id(cursor.getLong(cursor.getColumnIndex(COLUMN_ID)));
                message.setAvatar(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_TYPE)));
                message.setUser_id(cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID)));
                message.setMsg_id(cursor.getString(cursor.getColumnIndex(COLUMN_MSG_ID)));
                message.setMsg_rand(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_RAND)));
                message.setMsg_seq(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_SEQ)));
                message.setTimestamp(cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_TIMESTAMP)));
                message.setSummary(cursor.getString(cursor.getColumnIndex(COLUMN_SUMMARY)));

                message.setDesrc(cursor.getString(cursor.getColumnIndex(COLUMN_DESRC)));

                message.setTitle(cursor.getString(cursor.getColumnIndex(COLUMN_DESRC_EXT)));
                message.setWeight(cursor.getDouble(cursor.getColumnIndex(COLUMN_CHARGE)));
                message.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)));
                message.setLevel(cursor.getInt(cursor.getColumnIndex(COLUMN_SELF)));
                message.setUpdatedAt(cursor.getInt(cursor.getColumnIndex(COLUMN_READ)));
                message.setScore(cursor.getInt(cursor.getColumnIndex(COLUMN_PEER_READ)));
                message.setLocation(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_THUMB_PATH)));
                message.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_LARGE_PATH)));
                message.setTag(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_LOCAL_PATH)));
                message.setLabel(cursor.getString(cursor.getColumnIndex(COLUMN_VOICE_PATH)));
                message.setCreatedAt(cursor.getLong(cursor.getColumnIndex(COLUMN_VOICE_DURATION)));
                message.setSubtitle(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PREVIEW)));
                message.setSignature(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_PATH)));
                message.setVideo_duration(cursor.getLong(cursor.getColumnIndex(COLUMN_VIDEO_DURATION)));
                if (TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO, message.getAvatar()) || TextUtils.equals(MessageDirection.MSG_TYPE_VIDEO_ALT, message.getAvatar())) {
                    try {
                        message.setRank((int) message.getVideo_duration());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                message.setPriority(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_INT)));
                message.setRemark(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_STRING)));
                message.setPayload(cursor.getBlob(cursor.getColumnIndex(COLUMN_OBJECT)));
                message.setPosition(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT1)));
                message.setIndex(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT2)));
                message.setMode(cursor.getInt(cursor.getColumnIndex(COLUMN_CUSTOM_EXT3)));
                message.setNote(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT4)));
                message.setExtra(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT5)));
                message.setAlias(cursor.getString(cursor.getColumnIndex(COLUMN_CUSTOM_EXT6)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Counts the rows with self equal to 1 and msg_type MSG_TYPE_FIRST or MSG_TYPE_SECOND in the
     * table named as given. The count is taken by fetching the rows and reading getCount. The
     * moveToNext test only separates the empty case, which returns 0, as an exception does.
     */
    public static synchronized int countMessagesByType(String userId) {

        Cursor c = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            String sql = "select * from " + quoteIdentifier(userId) + " where (" + COLUMN_MSG_TYPE + "=?  or " + COLUMN_MSG_TYPE + "=? ) and " + COLUMN_SELF + " =1 ";

            String[] params = new String[]{MessageDirection.MSG_TYPE_FIRST, MessageDirection.MSG_TYPE_SECOND};

            c = DatabaseManager.db.rawQuery(sql, params);

            if (c.moveToNext()) {
                int count = c.getCount();
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }

        }
        return 0;

    }

    /**
     * In SQLite, LIMIT a, b skips a rows and then takes b rows, so end is a count, not an end
     * index. With start 10 and end 20, the rows returned are the 11th to 30th newest. EXCLUDED
     * rows are dropped after that, and the name is used as given.
     */
    public static synchronized List<ChatMessage3> queryMessagesByRange(String userId, int start, int end) {
        List<ChatMessage3> mList = new ArrayList<ChatMessage3>();
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            String sql = "SELECT * FROM " + quoteIdentifier(userId) + " order by msg_timestamp desc limit " + start + " , " + end;
            cursor = DatabaseManager.db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                ChatMessage3 message = fromCursor(cursor);
                if (cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS)) != MessageStatus.EXCLUDED) {
                    mList.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mList;
    }

    /**
     * Scans table ql plus userId from newest to oldest for the first row with self 1 and status 2
     * whose msg_type is not MSG_TYPE_SKIP. It returns desrc_ext of the next newer row. For
     * example, with rows newest-first A and then a match B, it returns A's desrc_ext. A null
     * msg_type throws into the catch, giving null.
     */
    public static synchronized String getPreviousMsgId(String userId) {
        userId = TABLE_PREFIX + userId;
        String msgValue = null;
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            String sql = "SELECT * FROM " + quoteIdentifier(userId) + " order by msg_timestamp desc";
            cursor = DatabaseManager.db.rawQuery(sql, null);
            int self = 0;
            int status = 0;
            String msg_type = "";
            while (cursor.moveToNext()) {
                self = cursor.getInt(cursor.getColumnIndex(COLUMN_SELF));
                status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                msg_type = cursor.getString(cursor.getColumnIndex(COLUMN_MSG_TYPE));
                if (self == 1 && status == 2) {
                    if (!msg_type.equals(MessageDirection.MSG_TYPE_SKIP)) {
                        // When the match is the newest row there is no newer neighbour, and the
                        // result stays null. Either way the scan stops at the first match.
                        if (!cursor.isFirst()) {
                            cursor.moveToPrevious();
                            msgValue = cursor.getString(cursor.getColumnIndex(COLUMN_DESRC_EXT));
                        }
                        break;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgValue;
    }

    /**
     * Runs the same scan as getPreviousMsgId. It then sets desrc_ext of the chosen row to the text
     * reset and returns the value that column held before. It returns null when nothing is found,
     * when the chosen desrc_ext is null (and then nothing is written), or when an exception is
     * caught.
     */
    public static synchronized String resetChargeRecord(String userId) {
        String tableName = TABLE_PREFIX + userId;
        String msgValue = null;
        Cursor cursor = null;
        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            String sql = "SELECT * FROM " + quoteIdentifier(tableName) + " order by msg_timestamp desc";
            cursor = DatabaseManager.db.rawQuery(sql, null);
            int self = 0;
            int status = 0;
            String msg_type = "";
            String msg_id = "";
            long seq = 0;
            while (cursor.moveToNext()) {
                self = cursor.getInt(cursor.getColumnIndex(COLUMN_SELF));
                status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                msg_type = cursor.getString(cursor.getColumnIndex(COLUMN_MSG_TYPE));

                if (self == 1 && status == 2) {
                    if (!msg_type.equals(MessageDirection.MSG_TYPE_SKIP)) {
                        // Unlike getPreviousMsgId, a match on the newest row is not skipped. The
                        // values are then read from the matching row itself instead of from a
                        // newer neighbour.
                        if (!cursor.isFirst()) {
                            cursor.moveToPrevious();

                        }
                        msgValue = cursor.getString(cursor.getColumnIndex(COLUMN_DESRC_EXT));
                        msg_id = cursor.getString(cursor.getColumnIndex(COLUMN_MSG_ID));
                        seq = cursor.getLong(cursor.getColumnIndex(COLUMN_MSG_SEQ));
                        Log.i(TAG, "resetChargeRecord find userId  =  " + userId);
                        break;
                    }
                }
            }
            // The cursor is closed before the nested update, and the cleared reference keeps the
            // finally block from closing it again.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            if (msgValue != null) {
                // updateStringColumn adds the prefix itself, so the bare userId is passed and the
                // same table is updated. The call re-enters the class lock this method already
                // holds.
                updateStringColumn(userId, msg_id, seq, COLUMN_DESRC_EXT, "reset");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgValue;
    }

    /**
     * Empties table ql plus userId but keeps the table and its schema. Errors, including a missing
     * table, are swallowed.
     */
    public static synchronized void clearTable(String userId) {

        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }
            String tableName = TABLE_PREFIX + userId;
            DatabaseManager.db.delete(quoteIdentifier(tableName), null, null);

        } catch (Exception e) {

        }
    }

    public static synchronized void dropTable(String userId) {

        try {
            if (DatabaseManager.db == null) {
                DatabaseManager.db = DatabaseManager.helper.getWritableDatabase();
            }

            // Unlike clearTable, the name is used as given with no prefix. IF EXISTS makes a
            // missing table a no-op instead of an error.
            DatabaseManager.db.execSQL("DROP TABLE IF EXISTS " + quoteIdentifier(userId));

        } catch (Exception e) {

        }
    }

}
