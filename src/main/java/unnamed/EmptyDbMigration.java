/*
 * A DBFlow Migration whose three hooks all have empty bodies, so running it changes neither schema
 * nor data.
 */
package unnamed;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class EmptyDbMigration implements Migration {
    @Override
    public void onPreMigrate() {

    }

    @Override
    public void onPostMigrate() {

    }

    @Override
    public void migrate(DatabaseWrapper database) {

    }
}
