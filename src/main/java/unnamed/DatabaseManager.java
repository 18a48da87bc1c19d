/*
 * Keeps one SQLiteDatabase, opened through MessageDbHelper, in static fields shared by every
 * instance, along with the last Context passed in. getInstance builds its singleton from that
 * saved context, so init or the constructor must run first. clearAllChatRecords drops db and
 * helper so that the next init reopens them.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
    private String TAG = getClass().getSimpleName();
    public static MessageDbHelper helper;
    public static SQLiteDatabase db;
    private static DatabaseManager instance;
    private static Context context;


    /**
     * This also overwrites the static context, so the last constructor or init call decides which
     * context every later delete uses.
     */
    public DatabaseManager(Context context) {
        DatabaseManager.context = context;
        if (helper == null) {
            helper = new MessageDbHelper(context);
        }
        if (db == null) {

            db = helper.getWritableDatabase();//DatabaseManager维护一个SQLiteDatabase对象,保证只有一个db对象时刻被使用
        }

        // This runs on every construction, not only when the database is first opened here.
        ConversionDao.createTable();
    }


    public static void init(Context context) {
        DatabaseManager.context = context;
        if (helper == null) {
            helper = new MessageDbHelper(DatabaseManager.context);
        }
        if (db == null) {
            db = helper.getWritableDatabase();//DatabaseManager维护一个SQLiteDatabase对象,保证只有一个db对象时刻被使用
        }
        ConversionDao.createTable();
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public boolean clearAllChatRecords() {
        // The result stays false if deleteDatabase throws; the catch block logs and shows a toast,
        // and the final log still records false.
        boolean result = false;
        try {
            result = context.deleteDatabase(MessageDbHelper.DATABASE_NAME);
            // Nulling both fields lets a later init or constructor call create a fresh helper and
            // database instead of reusing closed ones.
            if (db != null) {
                db.close();
                db = null;
            }
            if (helper != null) {
                helper.close();
                helper = null;
            }

        } catch (Exception e) {
            e.printStackTrace();

            CallLogger.log("cleanAllChattingrecords", "删除失败");
            ToastUtil.postShortToast("删除失败，请重试，否则可能影响您的正常使用");
        }

        CallLogger.log("cleanAllChattingrecords", "删除结果" + result);

        return result;
    }


    public boolean deleteUserDatabase(String userId) {
        boolean result = false;
        try {
            if (StringUtils.isEmpty(userId)) {
                return false;
            }
            // The name is built from the helper's parts, so userId 42 gives im_message_42.db.
            String dbName = MessageDbHelper.DB_BASE_NAME + "_" + userId + MessageDbHelper.DB_SUFFIX;
            result = context.deleteDatabase(dbName);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug(e.getMessage());
            CallLogger.log("cleanAllChattingrecords", "删除失败");
            ToastUtil.postShortToast("删除失败，请重试，否则可能影响您的正常使用");
        }
        Logger2.debug("删除结果" + result);
        CallLogger.log("cleanAllChattingrecords", "删除结果" + result);
        return result;
    }

    public boolean hasTable(String tabname) {
        Cursor cursor = db.rawQuery(
                "select name from sqlite_master where type='table';", null);
        if (cursor == null) {
            return false;
        }
        // The finally block closes the cursor even on the early true return. The match is an
        // exact, case-sensitive equals against each table name.
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                Logger2.debug("tabnametest", "TABNAME=" + name);
                if (tabname.equals(name)) {
                    return true;
                }
            }
        } finally {
            cursor.close();
        }
        return false;

    }

}
