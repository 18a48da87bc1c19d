// Replacement (small, working) for DBFlow's BaseProperty: a table class with a column name.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public class BaseProperty implements IProperty {

    private final Class<?> table;
    private final NameAlias nameAlias;

    protected BaseProperty(Class<?> table, NameAlias nameAlias) {
        this.table = table;
        this.nameAlias = nameAlias;
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String getCursorKey() {
        return nameAlias.getQuery();
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    @Override
    public String toString() {
        return nameAlias.getQuery();
    }
}
