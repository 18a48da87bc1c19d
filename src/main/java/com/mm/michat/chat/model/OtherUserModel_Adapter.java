/*
 * Maps OtherUserModel to the SQLite table `OtherUserModel` for DBFlow: it copies fields into
 * ContentValues or numbered statement parameters, reads them back from a Cursor, and tests whether
 * a row exists by userid. The creation query, the insert placeholders and the 1 to 4 offsets in
 * bindToInsertStatement all share the column order userid, json, timestamp, isbanned, so they must
 * change together.
 */
package com.mm.michat.chat.model;

import android.content.ContentValues;
import android.database.Cursor;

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

/**
  *This is generated code. Please do not modify
*/
public final class OtherUserModel_Adapter extends ModelAdapter<OtherUserModel> {

  /**
   * Constructor for OtherUserModel_Adapter.
   * @param holderDefinition
   * @param databaseDefinition
   */
  public OtherUserModel_Adapter(DatabaseHolder holderDefinition, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OtherUserModel> getModelClass() {
    return OtherUserModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return OtherUserModel_Table.getAllColumnProperties();
  }

  /**
   * Null strings are stored as SQL NULL explicitly; the long and int fields are always put, so a
   * default model writes timestamp 0 and isbanned 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, OtherUserModel model) {
    if (model.userid != null) {
      values.put(OtherUserModel_Table.userid.getCursorKey(), model.userid);
    } else {
      values.putNull(OtherUserModel_Table.userid.getCursorKey());
    }
    if (model.json != null) {
      values.put(OtherUserModel_Table.json.getCursorKey(), model.json);
    } else {
      values.putNull(OtherUserModel_Table.json.getCursorKey());
    }
    values.put(OtherUserModel_Table.timestamp.getCursorKey(), model.timestamp);
    values.put(OtherUserModel_Table.isbanned.getCursorKey(), model.isbanned);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OtherUserModel model) {
    // Update values reuse the insert mapping, so both write all four columns, the key included.
    bindToInsertValues(values, model);
  }

  /**
   * start shifts every parameter position. With start 0, userid goes to ?1, json to ?2, timestamp
   * to ?3 and isbanned to ?4, matching the placeholder order in getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OtherUserModel model, int start) {
    if (model.userid != null) {
      statement.bindString(1 + start, model.userid);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.json != null) {
      statement.bindString(2 + start, model.json);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.timestamp);
    statement.bindLong(4 + start, model.isbanned);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OtherUserModel model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Each column is found by name, so column order in the cursor does not matter. A column that is
   * missing (index -1) or NULL resets the field to null or 0 rather than keeping the model's
   * previous value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, OtherUserModel model) {
    int index;
    index = cursor.getColumnIndex("userid");
    if (index != -1 && !cursor.isNull(index)) {
      model.userid = cursor.getString(index);
    } else {
      model.userid = null;
    }
    index = cursor.getColumnIndex("json");
    if (index != -1 && !cursor.isNull(index)) {
      model.json = cursor.getString(index);
    } else {
      model.json = null;
    }
    index = cursor.getColumnIndex("timestamp");
    if (index != -1 && !cursor.isNull(index)) {
      model.timestamp = cursor.getLong(index);
    } else {
      model.timestamp = 0;
    }
    index = cursor.getColumnIndex("isbanned");
    if (index != -1 && !cursor.isNull(index)) {
      model.isbanned = cursor.getInt(index);
    } else {
      model.isbanned = 0;
    }
  }

  @Override
  public final boolean exists(OtherUserModel model, DatabaseWrapper wrapper) {
    // Runs SELECT COUNT over rows matching the userid clause; any count above 0 means the row
    // exists.
    return new Select(Method.count()).from(OtherUserModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(OtherUserModel model) {
    // userid alone is the key, matching PRIMARY KEY(`userid`) in the creation query.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(OtherUserModel_Table.userid.eq(model.userid));
    return clause;
  }

  @Override
  public final OtherUserModel newInstance() {
    return new OtherUserModel();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final BaseProperty getProperty(String columnName) {
    return OtherUserModel_Table.getProperty(columnName);
  }

  @Override
  public final String getTableName() {
    return "`OtherUserModel`";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op; only userid is a key, and json and the number
    // columns may hold NULL.
    return "CREATE TABLE IF NOT EXISTS `OtherUserModel`(`userid` TEXT,`json` TEXT,`timestamp` INTEGER,`isbanned` INTEGER, PRIMARY KEY(`userid`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `OtherUserModel`(`userid`,`json`,`timestamp`,`isbanned`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so compiled statements bind parameters exactly as
    // bindToInsertStatement does.
    return "INSERT INTO `OtherUserModel`(`userid`,`json`,`timestamp`,`isbanned`) VALUES (?,?,?,?)";
  }
}
