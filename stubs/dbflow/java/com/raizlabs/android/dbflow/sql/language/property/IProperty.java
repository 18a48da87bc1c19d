// Replacement (small, working) for DBFlow's IProperty: a column of a table, as used in queries and cursors.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {

    NameAlias getNameAlias();

    /** The column's name as written in SQL and as the key of ContentValues. */
    String getCursorKey();

    Class<?> getTable();
}
