/*
 * DBFlow column properties for MyUserInfoForSelfModel, used to build queries against its two
 * columns and to look a column up by name.
 */
package unnamed;

import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of the MyUserInfoForSelfModel table. KEY is the row key, the request URL stored in
 * the "type" column.
 */
public final class MyUserInfoForSelfModel_Table {

    /**
     * Named KEY in code but bound to the "type" column, so queries on KEY filter by that column.
     */
    public static final Property<String> KEY = new Property<String>(MyUserInfoForSelfModel.class, "type");

    public static final Property<String> responsejson = new Property<String>(MyUserInfoForSelfModel.class, "responsejson");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{KEY, responsejson};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets both type and `type` reach the same case; any other name throws.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`type`":
                return KEY;
            case "`responsejson`":
                return responsejson;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
