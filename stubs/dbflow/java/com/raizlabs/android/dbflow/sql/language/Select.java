// Replacement (small, working) for DBFlow's Select: "SELECT * " or "SELECT <columns> ", then from(table).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final IProperty[] columns;

    public Select(IProperty... columns) {
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        StringBuilder head = new StringBuilder("SELECT ");
        if (columns == null || columns.length == 0) {
            head.append('*');
        } else {
            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    head.append(',');
                }
                head.append(columns[i].getNameAlias().getQuery());
            }
        }
        return new From<>(head.toString(), table);
    }
}
