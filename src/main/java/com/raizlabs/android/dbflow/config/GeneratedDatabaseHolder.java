/*
 * Registers the app's only database: building the definition with this holder registers its tables
 * here, so the instance needs no field.
 */
package com.raizlabs.android.dbflow.config;

/**
 * The app's database holder, in the shape DBFlow's annotation processor generates: FlowManager.init() loads it by
 * this name, and it registers the app's one database (ChatDatabaseConfig).
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new ChatDatabaseConfigmichatdatabase_db_Database(this);
    }
}
