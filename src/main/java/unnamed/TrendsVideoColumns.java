/*
 * Maps column names of the RecentItemModel table to DBFlow property objects for its two columns.
 * getProperty quotes a raw name with backticks when needed and switches on the quoted form.
 * PROPERTY_CONVERTER forwards to getProperty so a content provider can resolve names the same way.
 * getAllColumnProperties lists both columns in a fixed order.
 */
package unnamed;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TrendsVideoColumns {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return TrendsVideoColumns.getProperty(name);
        }
    };

    /**
     * Matches name column in table: {@link RecentItemModel}
     */
    public static final Property<String> NAME = new Property<>(RecentItemModel.class, "name");
    /**
     * Matches time column in table: {@link RecentItemModel}
     */
    public static final LongProperty TIME = new LongProperty(RecentItemModel.class, "time");

    /**
     * Builds a new array on each call, so a caller may change it without affecting later calls.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{NAME, TIME};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets both name and `name` reach the same case label, since an already
        // quoted name is left as it is.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`name`":
                return NAME;
            case "`time`":
                return TIME;
            default:
                // Any other name, including a column of a different table, fails fast instead of
                // returning null.
                throw new IllegalArgumentException("Invalid column name passed. " +
                        "Ensure you are calling the correct table's column");
        }
    }
}
