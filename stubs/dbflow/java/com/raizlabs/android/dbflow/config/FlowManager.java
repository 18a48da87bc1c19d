// Replacement (small, working) for DBFlow's FlowManager: holds the context, loads the app's generated database
// holder (com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder) and hands out model adapters, databases and
// type converters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {

    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    static {
        // Only Boolean has a converter in this stub, while DBFlow's generated holder also
        // registers converters for types such as Date and Calendar.
        typeConverters.put(Boolean.class, new BooleanConverter());
    }

    private static FlowConfig config;
    private static DatabaseHolder holder;

    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        if (holder == null) {
            try {
                holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).newInstance();
            } catch (ClassNotFoundException e) {
                Log.w("FlowManager", "No " + GENERATED_HOLDER + " found: no tables are registered");
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init() was not called");
        }
        return config.getContext();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> type) {
        return typeConverters.get(type);
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder == null ? null : holder.getDatabaseForTable(table);
        if (definition == null) {
            // This stub throws IllegalStateException, unlike DBFlow, which throws its own
            // InvalidDBConfiguration here.
            throw new IllegalStateException("Model object: " + table.getName() + " is not registered with a Database.");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /** The table's name as the adapter gives it (quoted). */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    /** Closes every open database and forgets the configuration (used between tests). */
    public static synchronized void destroy() {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        config = null;
        holder = null;
    }
}
