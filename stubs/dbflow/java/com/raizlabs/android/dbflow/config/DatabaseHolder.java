// Replacement (small, working) for DBFlow's DatabaseHolder: maps each model class to the database that stores it.
// The app's generated subclass (GeneratedDatabaseHolder) creates the database definitions, which register here.
package com.raizlabs.android.dbflow.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();
    private final Map<String, DatabaseDefinition> databaseByName = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        databaseByName.put(databaseDefinition.getDatabaseName(), databaseDefinition);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    public DatabaseDefinition getDatabase(String databaseName) {
        return databaseByName.get(databaseName);
    }

    public Collection<DatabaseDefinition> getDatabaseDefinitions() {
        return databaseByName.values();
    }
}
