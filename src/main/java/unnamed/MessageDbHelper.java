/*
 * Opens im_message.db at schema version 5. onCreate builds no tables, so the table comes from
 * ConversionDao.createTable, and onUpgrade only adds to that table. DATABASE_NAME is computed once
 * from its two parts when the class loads, so reassigning them later changes only the per-user
 * names that DatabaseManager builds.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MessageDbHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 5;
    public static String DB_BASE_NAME = "im_message";
    public static String DB_SUFFIX = ".db";//数据库文件后缀
    public static String DATABASE_NAME = DB_BASE_NAME + DB_SUFFIX;
    private String TAG = getClass().getSimpleName();

    public MessageDbHelper(Context applicationContext) {
        super(applicationContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "db onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "db onUpgrade");
        // The checks are separate ifs, not else-ifs, so every step newer than the old version
        // runs. From version 1 this adds the index and all three columns, from version 3 it adds
        // status and voicereaded, and from version 4 it adds only voicereaded.
        if (oldVersion == 1) {
            db.execSQL("CREATE INDEX userid ON " + ConversionDao.tableName
                    + " (user_id)");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE " + ConversionDao.tableName
                    + " ADD checktime Integer DEFAULT (0)");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE " + ConversionDao.tableName
                    + " ADD status Integer DEFAULT (0)");
        }
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE " + ConversionDao.tableName
                    + " ADD voicereaded Integer DEFAULT (0)");
        }
    }
}
