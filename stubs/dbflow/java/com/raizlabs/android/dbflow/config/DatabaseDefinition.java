// Replacement (small, working) for DBFlow's DatabaseDefinition: one SQLite database with its model adapters and
// migrations, opened through android.database.sqlite.SQLiteOpenHelper. Tables are created from each adapter's
// creation query; on a version upgrade the migrations registered for the newer versions run in order.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<Migration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    /** The database file's name without the ".db" extension. */
    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected void addModelAdapter(ModelAdapter modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, Migration migration) {
        List<Migration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // This stub only creates the tables on first creation, while DBFlow also runs
                    // the migrations registered up to the current version here.
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                    DatabaseWrapper migrationWrapper = new DatabaseWrapper(db);
                    for (Map.Entry<Integer, List<Migration>> entry : migrations.subMap(oldVersion, false, newVersion, true).entrySet()) {
                        for (Migration migration : entry.getValue()) {
                            migration.onPreMigrate();
                            migration.migrate(migrationWrapper);
                            migration.onPostMigrate();
                        }
                    }
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    /** Closes the open database; the next use opens it again. */
    public synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
            wrapper = null;
        }
    }
}
