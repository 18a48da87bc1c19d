/*
 * Holds the typed column properties of the ModelUserInputState table, userid and state, and
 * resolves column names to them for queries, the adapter and content providers.
 */
package unnamed;

import com.mm.michat.common.model.ModelUserInputState;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ModelUserInputStateTable {

  public static final Property<String> userid = new Property<String>(ModelUserInputState.class, "userid");

  public static final IntProperty stateColumn = new IntProperty(ModelUserInputState.class, "state");

  /**
   * Names are quoted before matching, so "state" and "`state`" both give stateColumn. Any other
   * name throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`userid`":
        return userid;
      case "`state`":
        return stateColumn;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Returns a new array in table order, userid then state, matching the adapter's insert
   * statement.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{userid ,stateColumn};
  }

  /**
   * Content provider lookups go through getProperty and fail the same way on unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() { @Override
                                                                                           public IProperty fromName(String name) {
      return ModelUserInputStateTable.getProperty(name);
    }
  };
}
