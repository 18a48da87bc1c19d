// Replacement (small, working) for DBFlow's SQLOperator: a piece of a WHERE clause. It writes its SQL with '?'
// placeholders and adds the values to bind, in order.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * This stub passes the values to a list for binding, while DBFlow's method takes only a
     * QueryBuilder and writes the values into the SQL text.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
