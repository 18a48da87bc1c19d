// Replacement (small, working) for DBFlow's Migration: run when the database is upgraded to the version it is
// registered for: onPreMigrate(), migrate(database), onPostMigrate().
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
