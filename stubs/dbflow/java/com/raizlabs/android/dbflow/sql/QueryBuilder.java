// Replacement (small, working) for DBFlow's QueryBuilder: quoting of column and table names.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    /** Wraps the name in backticks unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            // This stub quotes a dotted name as one piece, while DBFlow quotes each part between
            // the dots separately.
            return "`" + name.replace("`", "") + "`";
        }
        return name;
    }
}
