/*
 * Opens a SQLite database with two tables, keyed by an integer time: type-tagged log text, and
 * named events carrying value and info text. The Android framework calls onCreate on first open.
 * It calls onUpgrade or onDowngrade when the stored version differs from DB_VERSION. Both of those
 * drop and recreate the tables, so every stored row is discarded.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ReportLogDbHelper extends SQLiteOpenHelper{

    private static final String TAG = "DBHelper";

    public static final String DB_NAME = "WeReportLog.db";

    /**
     * Changing this number makes existing databases go through onUpgrade or onDowngrade, which
     * erases their rows.
     */
    private static final int DB_VERSION = 2;

    /**
     * time is the primary key, so inserting two rows with the same time value violates the key
     * constraint.
     */
    public static final String CREATE_LOG_TABLE_SQL = "create table "+ ReportLogDbHelper.TABLE_LOG +" (time INTEGER PRIMARY KEY , type INTEGER, logs TEXT)";

    public static final String CREATE_EVENT_TABLE_SQL = "create table "+ ReportLogDbHelper.TABLE_EVENT +" (time INTEGER PRIMARY KEY , defined_name TEXT, defined_value TEXT,defined_info TEXT)";

    public static final String TABLE_LOG = "t_report_log";
    public static final String COLUMN_TIME = "time";

    public static final String TABLE_EVENT = "t_report_event";
    public static final String COLUMN_DEFINED_NAME = "defined_name";
    public static final String COLUMN_DEFINED_VALUE = "defined_value";
    public static final String COLUMN_DEFINED_INFO = "defined_info";

    public ReportLogDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_LOG_TABLE_SQL);
        db.execSQL(CREATE_EVENT_TABLE_SQL);
        Log.d(TAG, "Create succeeded");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onDowngrade,oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // Drop and recreate share one transaction: if a statement throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back, leaving the old tables, while the exception is
        // only printed.
        db.beginTransaction();
        try {
            db.execSQL("drop table if exists "+TABLE_LOG);
            db.execSQL("drop table if exists "+TABLE_EVENT);
            onCreate(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade,oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        // Same transactional drop-and-recreate as onDowngrade, so an upgrade keeps no old data.
        db.beginTransaction();
        try {
            db.execSQL("drop table if exists "+TABLE_LOG);
            db.execSQL("drop table if exists "+TABLE_EVENT);
            onCreate(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
