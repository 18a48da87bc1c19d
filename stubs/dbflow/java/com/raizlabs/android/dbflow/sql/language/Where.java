// Replacement (small, working) for DBFlow's Where: conditions, ORDER BY and LIMIT on a From, run on the table's
// SQLite database. Values are bound as parameters; rows are loaded through the table's model adapter.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator... operators) {
        for (SQLOperator operator : operators) {
            conditions.and(operator);
        }
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getNameAlias().getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        this.limit = count;
        return this;
    }

    private String buildQuery(List<Object> args, int limitOverride) {
        StringBuilder query = new StringBuilder(from.getQuery());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(orderBy.get(i));
            }
        }
        int rows = limitOverride >= 0 ? limitOverride : limit;
        if (rows >= 0) {
            query.append(" LIMIT ").append(rows);
        }
        return query.toString();
    }

    private static String[] toStringArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(from.getTable());
    }

    private List<T> load(int limitOverride) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args, limitOverride);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.getTable());
        List<T> list = new ArrayList<>();
        Cursor cursor = database().rawQuery(query, toStringArgs(args));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<T> queryList() {
        return load(-1);
    }

    /** The first matching row, or null when none matches. */
    public T querySingle() {
        List<T> list = load(limit >= 0 ? Math.min(limit, 1) : 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The number the query yields (the first column of its first row), e.g. for new Select(Method.count()). */
    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args, -1);
        return DatabaseUtils.longForQuery(wrapper.getDatabase(), query, toStringArgs(args));
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args, -1);
        // This stub sends no table-change notification after the statement, unlike DBFlow, which
        // tells its listeners that the table changed.
        database().execSQL(query, args.toArray());
    }
}
