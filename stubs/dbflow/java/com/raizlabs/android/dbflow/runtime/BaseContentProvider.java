// Replacement (small, working) for DBFlow's BaseContentProvider: only its PropertyConverter type, which the
// generated table classes implement to turn a column name into its property.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * This stub is not a ContentProvider, unlike DBFlow's class, which extends Android's
 * ContentProvider.
 */
public abstract class BaseContentProvider {

    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
