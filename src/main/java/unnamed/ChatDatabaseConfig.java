/*
 * Holds the DBFlow database name and schema version, plus a migration that adds two INTEGER
 * columns, timestamp and isbanned, to the OtherUserModel table.
 */
package unnamed;

import com.mm.michat.chat.model.OtherUserModel;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class ChatDatabaseConfig {

    public static final String NAME = "michatdatabase_db";
    public static final int VERSION = 7;

    public static class AddOtherUserColumnsMigration extends AlterTableMigration<OtherUserModel> {
        public AddOtherUserColumnsMigration(Class<OtherUserModel> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            // Both columns are added in onPreMigrate, before DBFlow runs the migration itself, so
            // the table has them when OtherUserInfoStore writes timestamp and isbanned on save.
            addColumn(SQLiteType.INTEGER, "timestamp");
            addColumn(SQLiteType.INTEGER, "isbanned");
        }
    }
}
