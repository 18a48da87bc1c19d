// Replacement (small, working) for DBFlow's LongProperty: a long column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public class LongProperty extends BaseProperty {

    public LongProperty(Class<?> table, String columnName) {
        super(table, new NameAlias(columnName));
    }
}
