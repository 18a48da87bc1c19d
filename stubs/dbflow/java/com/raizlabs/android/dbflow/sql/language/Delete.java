// Replacement (small, working) for DBFlow's Delete: "DELETE FROM <table> [WHERE ...]".
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>("DELETE", table);
    }

    /** Deletes at once the rows of the table that match all the conditions. */
    public static <T> void table(Class<T> table, SQLOperator... conditions) {
        new Delete().from(table).where(conditions).execute();
    }
}
