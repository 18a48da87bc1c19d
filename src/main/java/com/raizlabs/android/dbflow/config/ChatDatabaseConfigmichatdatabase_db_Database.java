/*
 * Describes the app's one database to the DBFlow framework. The constructor registers a schema
 * migration keyed to version 7, then one model adapter for each of seven tables, and the two
 * getters supply the name and version from ChatDatabaseConfig's constants. Nothing here opens the
 * database. The registrations are kept on this definition and on the holder passed in.
 */
package com.raizlabs.android.dbflow.config;

import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Adapter;
import com.mm.michat.personal.model.MyUserInfoForSelfModel_Adapter;

import unnamed.ChatDatabaseConfig;
import unnamed.ImageCacheModelAdapter;
import unnamed.ModelUserInputStateAdapter;
import unnamed.PersonalHintTimeAdapter;
import unnamed.RecentItemModelAdapter;
import unnamed.SearchLabelBeanAdapter;

/**
 * The app's database (name and version from ChatDatabaseConfig), in the shape DBFlow's annotation processor
 * generates: it registers the model adapters of its tables and the migration to version 7.
 */
public final class ChatDatabaseConfigmichatdatabase_db_Database extends DatabaseDefinition {

    public ChatDatabaseConfigmichatdatabase_db_Database(DatabaseHolder holder) {
        // The migration is keyed to version 7 and is given OtherUserModel's class, the table it
        // works on.
        addMigration(7, new ChatDatabaseConfig.AddOtherUserColumnsMigration(OtherUserModel.class));
        // Each adapter is built with the holder and this definition, then registered with the
        // holder as well, so a model class can be looked up to its adapter and database. A table
        // left out here is unknown to DBFlow.
        addModelAdapter(new OtherUserModel_Adapter(holder, this), holder);
        addModelAdapter(new PersonalHintTimeAdapter(holder, this), holder);
        addModelAdapter(new ImageCacheModelAdapter(holder, this), holder);
        addModelAdapter(new ModelUserInputStateAdapter(holder, this), holder);
        addModelAdapter(new SearchLabelBeanAdapter(holder, this), holder);
        addModelAdapter(new RecentItemModelAdapter(holder, this), holder);
        addModelAdapter(new MyUserInfoForSelfModel_Adapter(holder, this), holder);
    }

    @Override
    public String getDatabaseName() {
        return ChatDatabaseConfig.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return ChatDatabaseConfig.VERSION;
    }
}
