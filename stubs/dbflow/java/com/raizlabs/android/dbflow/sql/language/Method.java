// Replacement (small, working) for DBFlow's Method: SQL functions used as a selected column (COUNT(*)).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;

public class Method extends BaseProperty {

    private Method(String expression) {
        super(null, new NameAlias(expression, false));
    }

    public static Method count() {
        return new Method("COUNT(*)");
    }
}
