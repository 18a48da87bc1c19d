// Replacement (small, working) for DBFlow's From: the statement head with its table; where/orderBy/limit make a
// Where, and the query methods run it without conditions.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

public class From<T> {

    private final String head;
    private final Class<T> table;

    From(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    Class<T> getTable() {
        return table;
    }

    /** "SELECT * FROM `Table`" or "DELETE FROM `Table`". */
    String getQuery() {
        return head + " FROM " + FlowManager.getTableName(table);
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).and(conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return new Where<>(this).orderBy(property, ascending);
    }

    public Where<T> limit(int count) {
        return new Where<>(this).limit(count);
    }

    public List<T> queryList() {
        return new Where<>(this).queryList();
    }

    public T querySingle() {
        return new Where<>(this).querySingle();
    }

    public long count(DatabaseWrapper wrapper) {
        return new Where<>(this).count(wrapper);
    }

    public void execute() {
        new Where<>(this).execute();
    }
}
