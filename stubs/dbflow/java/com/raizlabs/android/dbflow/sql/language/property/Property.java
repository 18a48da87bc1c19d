// Replacement (small, working) for DBFlow's Property: a typed column that builds "column = value" conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.NameAlias;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(table, new NameAlias(columnName));
    }

    public Condition eq(T value) {
        return Condition.column(getNameAlias()).eq(value);
    }
}
