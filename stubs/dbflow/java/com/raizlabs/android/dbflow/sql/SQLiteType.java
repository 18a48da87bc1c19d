// Replacement (small, working) for DBFlow's SQLiteType: the SQLite column types used by migrations.
package com.raizlabs.android.dbflow.sql;

/**
 * This stub has only INTEGER, while DBFlow's enum also has REAL, TEXT and BLOB.
 */
public enum SQLiteType {
    INTEGER
}
