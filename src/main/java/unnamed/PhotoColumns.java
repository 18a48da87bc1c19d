/*
 * Gives DBFlow queries a typed handle on the cache table's "type" column, where the photo page
 * keeps each cached reply's request URL.
 */
package unnamed;

import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * The key column of the MyUserInfoForSelfModel cache as the photo page queries it: the request
 * URL stored in "type".
 */
public final class PhotoColumns {

    public static final Property<String> userId = new Property<String>(MyUserInfoForSelfModel.class, "type");
}
