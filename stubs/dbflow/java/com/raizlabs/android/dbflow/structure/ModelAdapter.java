// Replacement (small, working) for DBFlow's ModelAdapter: the base of the generated adapters. The generated part
// binds fields to columns; this base runs the insert, update, delete and exists on the table's SQLite database.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract IProperty[] getAllColumnProperties();

    public abstract BaseProperty getProperty(String columnName);

    public abstract TModel newInstance();

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    private DatabaseWrapper getDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean exists(TModel model) {
        return exists(model, getDatabase());
    }

    /** Updates the row with the model's primary key; inserts the model when no row was updated. */
    public void save(TModel model) {
        DatabaseWrapper wrapper = getDatabase();
        if (!exists(model, wrapper) || !update(model, wrapper)) {
            insert(model, wrapper);
        }
    }

    public void insert(TModel model) {
        insert(model, getDatabase());
    }

    private long insert(TModel model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            // The new row id is returned but never written back to the model, unlike DBFlow, which
            // sets the model's auto-increment field from it.
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public void update(TModel model) {
        update(model, getDatabase());
    }

    private boolean update(TModel model, DatabaseWrapper wrapper) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        return wrapper.update(getTableName(), values, where, toStringArgs(args)) > 0;
    }

    public void delete(TModel model) {
        List<Object> args = new ArrayList<>();
        String where = primaryWhere(model, args);
        getDatabase().delete(getTableName(), where, toStringArgs(args));
    }

    private String primaryWhere(TModel model, List<Object> args) {
        StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        return where.toString();
    }

    private static String[] toStringArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }
}
