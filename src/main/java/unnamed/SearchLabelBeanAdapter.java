/*
 * Maps SearchLabelBean objects, a name and a time, to the SearchLabelBean table for DBFlow. Writes
 * go through fillContentValues or bindStatementAt, which both keep the column order name then
 * time; reads go through loadFromCursor; the existence check keys on name, the table's primary
 * key. Column lookups and keys come from TrendsVideoColumns.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class SearchLabelBeanAdapter extends ModelAdapter<SearchLabelBean> {
  /**
   * Creates an Adapter for This database class.
   *
   * @param holder
   * @param databaseDefinition
   */
  public SearchLabelBeanAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SearchLabelBean> getModelClass() {
    return SearchLabelBean.class;
  }

  @Override
  public final String getTableName() {
    return "`SearchLabelBean`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Column lookups are delegated to TrendsVideoColumns, whose NAME and TIME keys are also the
    // ones written below.
    return TrendsVideoColumns.getProperty(columnName);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TrendsVideoColumns.getAllColumnProperties();
  }

  /**
   * A null name is stored as SQL NULL, not skipped, so the column is always present; time is a
   * primitive and is always written.
   */
  public final void fillContentValues(ContentValues contentValues,
      SearchLabelBean model) {
    if (model.name != null) {
      contentValues.put(TrendsVideoColumns.NAME.getCursorKey(), model.name);
    } else {
      contentValues.putNull(TrendsVideoColumns.NAME.getCursorKey());
    }

    contentValues.put(TrendsVideoColumns.TIME.getCursorKey(), model.time);
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      SearchLabelBean model) {
    fillContentValues(values,model);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      SearchLabelBean model) {
    putValues(contentValues,model);
  }

  public final void putValues(ContentValues contentValues, SearchLabelBean model) {
    fillContentValues(contentValues,model);
  }

  /**
   * SQLite binds are 1-based, so with startIndex 0 the name binds at 1 and the time at 2, matching
   * the (?,?) order of the insert query; a larger start shifts both by the same amount.
   */
  public final void bindStatementAt(DatabaseStatement databaseStatement,
      SearchLabelBean model, int startIndex) {
    if (model.name != null) {
      databaseStatement.bindString(startIndex+1, model.name);
    } else {
      databaseStatement.bindNull(startIndex+1);
    }

    databaseStatement.bindLong(startIndex+2, model.time);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      SearchLabelBean model) {
    bindStatementAt(databaseStatement,model,0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      SearchLabelBean model, int start) {
    bindStatementAt(statement,model,start);
  }

  /**
   * A missing column (index -1) or a NULL value resets the field, name to null and time to 0, so a
   * reused model never keeps values from an earlier row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, SearchLabelBean model) {
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }

    int index_time = cursor.getColumnIndex("time");
    if (index_time != -1 && !cursor.isNull(index_time)) {
      model.time = cursor.getLong(index_time);
    } else {
      model.time = 0;
    }
  }

  @Override
  public final boolean exists(SearchLabelBean model,
      DatabaseWrapper databaseWrapper) {
    // Counts rows whose name equals the model's name; any count above zero means the row exists.
    return new Select(Method.count()).from(SearchLabelBean.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SearchLabelBean`(`name`,`time`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SearchLabelBean`(`name`,`time`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The table is keyed by name alone, so two labels with the same name cannot both be stored.
    return "CREATE TABLE IF NOT EXISTS `SearchLabelBean`(`name` TEXT,`time` INTEGER, PRIMARY KEY(`name`));";
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SearchLabelBean model) {
    // The primary condition holds only the name, in line with the table's primary key.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(TrendsVideoColumns.NAME.eq(model.name));
    return clause;
  }

  @Override
  public final SearchLabelBean newInstance() {
    return new SearchLabelBean();
  }
}
