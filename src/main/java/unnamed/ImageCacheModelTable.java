/*
 * Describes the five columns of the ImageCacheModel table as typed query properties for DBFlow
 * queries and content providers. getProperty maps a column name, quoted or not, to its property
 * object. getAllColumnProperties lists all five, and PROPERTY_CONVERTER gives a content provider
 * the same lookup.
 */
package unnamed;

import com.mm.michat.common.model.ImageCacheModel;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ImageCacheModelTable {

  public static final Property<String> urlColumn = new Property<String>(ImageCacheModel.class, "url");

  public static final IntProperty typeColumn = new IntProperty(ImageCacheModel.class, "type");

  public static final LongProperty timestamp = new LongProperty(ImageCacheModel.class, "timestamp");

  public static final IntProperty versionColumn = new IntProperty(ImageCacheModel.class, "version");

  public static final Property<String> savePathColumn = new Property<String>(ImageCacheModel.class, "savePath");

  /**
   * The name is quoted first, so "url" and "`url`" both become "`url`" and return urlColumn. Any
   * name outside the five columns, such as "size", throws IllegalArgumentException instead of
   * returning null.
   */
  public static BaseProperty getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`url`":
        return urlColumn;
      case "`type`":
        return typeColumn;
      case "`timestamp`":
        return timestamp;
      case "`version`":
        return versionColumn;
      case "`savePath`":
        return savePathColumn;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Builds a fresh array on each call, in the order url, type, timestamp, version, savePath.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{urlColumn ,typeColumn ,timestamp ,versionColumn ,savePathColumn};
  }

  /**
   * Names are resolved through getProperty, so an unknown name throws here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() { @Override
                                                                                           public IProperty fromName(String name) {
      return ImageCacheModelTable.getProperty(name);
    }
  };
}
