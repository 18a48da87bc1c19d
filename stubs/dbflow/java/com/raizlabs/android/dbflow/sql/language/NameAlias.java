// Replacement (small, working) for DBFlow's NameAlias: a column name, quoted in SQL unless it is an expression.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public class NameAlias {

    private final String name;
    private final boolean shouldQuote;

    public NameAlias(String name) {
        this(name, true);
    }

    NameAlias(String name, boolean shouldQuote) {
        this.name = name;
        this.shouldQuote = shouldQuote;
    }

    public String name() {
        return name;
    }

    /** The name as written in SQL. */
    public String getQuery() {
        return shouldQuote ? QueryBuilder.quoteIfNeeded(name) : name;
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
