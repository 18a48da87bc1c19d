/*
 * Maps ImageCacheModel objects to and from rows of the `ImageCacheModel` SQLite table for the
 * DBFlow ORM, keyed on the url column. Writes go through bindToInsertStatement for compiled
 * statements or bindToInsertValues for ContentValues. Both use the column order url, type,
 * timestamp, version, savePath that the SQL strings declare. Reads go through loadFromCursor, and
 * exists checks for a stored row with a count query built from getPrimaryConditionClause. Column
 * keys come from ImageCacheModelTable, so the SQL strings here and that class must change
 * together.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.michat.common.model.ImageCacheModel;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ImageCacheModelAdapter extends ModelAdapter<ImageCacheModel> {

    /**
     * Creates an instance of adapter for {@link ImageCacheModel}
     *
     * @param databaseDefinition
     * @param holder
     */
    public ImageCacheModelAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ImageCacheModel> getModelClass() {
        return ImageCacheModel.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ImageCacheModelTable.getAllColumnProperties();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return ImageCacheModelTable.getProperty(name);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ImageCacheModel model, int position) {
        if (model.url != null) {
            sqLiteStatement.bindString(1 + position, model.url);
        } else {
            sqLiteStatement.bindNull(1 + position);
        }
        sqLiteStatement.bindLong(2 + position, model.type);
        sqLiteStatement.bindLong(3 + position, model.timestamp);
        sqLiteStatement.bindLong(4 + position, model.version);
        if (model.savePath != null) {
            sqLiteStatement.bindString(5 + position, model.savePath);
        } else {
            sqLiteStatement.bindNull(5 + position);
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ImageCacheModel model) {
        // ContentValues for any other write are built exactly as for inserts, url key included.
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ImageCacheModel model) {
        if (model.url != null) {
            values.put(ImageCacheModelTable.urlColumn.getCursorKey(), model.url);
        } else {
            values.putNull(ImageCacheModelTable.urlColumn.getCursorKey());
        }
        values.put(ImageCacheModelTable.typeColumn.getCursorKey(), model.type);
        values.put(ImageCacheModelTable.timestamp.getCursorKey(), model.timestamp);
        values.put(ImageCacheModelTable.versionColumn.getCursorKey(), model.version);
        if (model.savePath != null) {
            values.put(ImageCacheModelTable.savePathColumn.getCursorKey(), model.savePath);
        } else {
            values.putNull(ImageCacheModelTable.savePathColumn.getCursorKey());
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, ImageCacheModel model) {
        // Position 0 makes placeholder 1 hold url, matching the compiled insert query.
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    @Override
    public final boolean exists(ImageCacheModel model, DatabaseWrapper wrapper) {
        // Counts rows whose url equals the model's url; any count above zero means the model is
        // already stored.
        return new Select(Method.count())
                    .from(ImageCacheModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
    }

    @Override
    public final String getTableName() {
        return "`ImageCacheModel`";
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void loadFromCursor(Cursor cursor, ImageCacheModel model) {
        int index_url = cursor.getColumnIndex("url");
        if (index_url != -1 && !cursor.isNull(index_url)) {
            model.url = cursor.getString(index_url);
        } else {
            model.url = null;
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.type = cursor.getInt(index_type);
        } else {
            model.type = 0;
        }
        int index_timestamp = cursor.getColumnIndex("timestamp");
        if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
            model.timestamp = cursor.getLong(index_timestamp);
        } else {
            model.timestamp = 0;
        }
        int index_version = cursor.getColumnIndex("version");
        if (index_version != -1 && !cursor.isNull(index_version)) {
            model.version = cursor.getInt(index_version);
        } else {
            model.version = 0;
        }
        int index_savePath = cursor.getColumnIndex("savePath");
        if (index_savePath != -1 && !cursor.isNull(index_savePath)) {
            model.savePath = cursor.getString(index_savePath);
        } else {
            model.savePath = null;
        }
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ImageCacheModel model) {
        // url is the only primary key in the creation query, so one equality condition identifies
        // the row; exists relies on this clause.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(ImageCacheModelTable.urlColumn.eq(model.url));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run against a database that already has the table. With url as
        // the primary key, inserting a second row with the same url conflicts with the first.
        return "CREATE TABLE IF NOT EXISTS `ImageCacheModel`(`url` TEXT,`type` INTEGER,`timestamp` INTEGER,`version` INTEGER,`savePath` TEXT, PRIMARY KEY(`url`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ImageCacheModel`(`url`,`type`,`timestamp`,`version`,`savePath`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The text is the same as the insert query, so compiled and plain inserts both bind
        // through bindToInsertStatement.
        return "INSERT INTO `ImageCacheModel`(`url`,`type`,`timestamp`,`version`,`savePath`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final ImageCacheModel newInstance() {
        return new ImageCacheModel();
    }
}
