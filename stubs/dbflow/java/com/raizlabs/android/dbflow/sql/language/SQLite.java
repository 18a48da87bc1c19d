// Replacement (small, working) for DBFlow's SQLite: entry points of the query builder.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    public static Select select(IProperty... columns) {
        return new Select(columns);
    }

    public static <T> From<T> delete(Class<T> table) {
        return new Delete().from(table);
    }
}
