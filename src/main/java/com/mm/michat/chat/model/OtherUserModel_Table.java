/*
 * Declares a typed DBFlow property for each OtherUserModel column and resolves a column name back
 * to its property, for use in queries and in content-provider conversion.
 */
package com.mm.michat.chat.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
  *This is generated code. Please do not modify
*/
public final class OtherUserModel_Table {

  /**
   * Returns the default ContentProvider Converter for the compiledStatement column name and the respective value.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    // Delegates to getProperty, so an unknown name throws here too.
    @Override
    public com.raizlabs.android.dbflow.sql.language.property.IProperty fromName(String name) {
      return OtherUserModel_Table.getProperty(name);
    }
  };

  public static final Property<String> userid = new Property<String>(OtherUserModel.class, "userid");

  public static final Property<String> json = new Property<String>(OtherUserModel.class, "json");

  public static final LongProperty timestamp = new LongProperty(OtherUserModel.class, "timestamp");

  public static final IntProperty isbanned = new IntProperty(OtherUserModel.class, "isbanned");

  public static final IProperty[] getAllColumnProperties() {
    // The order here matches the insert column order used by the adapter.
    return new IProperty[]{userid,json,timestamp,isbanned};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are backtick-quoted first, so both "json" and "`json`" resolve to the json property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`userid`":
        return userid;
      case "`json`":
        return json;
      case "`timestamp`":
        return timestamp;
      case "`isbanned`":
        return isbanned;
      default:
        // Any other name, including a column of another table, throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
