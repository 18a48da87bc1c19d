/*
 * Maps MyUserInfoForSelfModel to a SQLite table for DBFlow. The bind methods copy type and
 * responsejson into ContentValues or prepared statements, loadFromCursor copies them back, and
 * exists and getPrimaryConditionClause find a row by its type. The SQL strings fix the column
 * order as type then responsejson, and the statement binders must follow that order.
 */
package com.mm.michat.personal.model;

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

import unnamed.MyUserInfoForSelfModel_Table;

/**
 * Table adapter of MyUserInfoForSelfModel, in the shape DBFlow generates: rows keyed by
 * "type" (the request URL), so saving a new page for the same URL replaces the old one.
 */
public final class MyUserInfoForSelfModel_Adapter extends ModelAdapter<MyUserInfoForSelfModel> {

  /**
   * Passes the database definition up, so DBFlow knows which database holds the table.
   */
  public MyUserInfoForSelfModel_Adapter(DatabaseHolder holderDefinition, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MyUserInfoForSelfModel> getModelClass() {
    return MyUserInfoForSelfModel.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return MyUserInfoForSelfModel_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MyUserInfoForSelfModel model) {
    // Null fields are put as SQL NULL explicitly. The ContentValues keys come from the table
    // properties, with KEY standing for the type column.
    if (model.type != null) {
      values.put(MyUserInfoForSelfModel_Table.KEY.getCursorKey(), model.type);
    } else {
      values.putNull(MyUserInfoForSelfModel_Table.KEY.getCursorKey());
    }
    if (model.responsejson != null) {
      values.put(MyUserInfoForSelfModel_Table.responsejson.getCursorKey(), model.responsejson);
    } else {
      values.putNull(MyUserInfoForSelfModel_Table.responsejson.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, MyUserInfoForSelfModel model) {
    // Updates reuse the insert binding, so both write the same two columns.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MyUserInfoForSelfModel model, int start) {
    if (model.type != null) {
      // Positions are 1-based and offset by start: with start 0, type binds to parameter 1 and
      // responsejson to parameter 2, matching the (?,?) of the insert query.
      statement.bindString(1 + start, model.type);
    } else {
      statement.bindNull(1 + start);
    }
    if (model.responsejson != null) {
      statement.bindString(2 + start, model.responsejson);
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MyUserInfoForSelfModel model) {
    // Binding from 0 fits statements whose first two parameters are these two columns.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MyUserInfoForSelfModel model) {
    int index;
    // Looks each column up by name and sets the field to null when the column is absent (index -1)
    // or NULL. A cursor missing a column therefore clears that field rather than keeping its old
    // value.
    index = cursor.getColumnIndex("type");
    if (index != -1 && !cursor.isNull(index)) {
      model.type = cursor.getString(index);
    } else {
      model.type = null;
    }
    index = cursor.getColumnIndex("responsejson");
    if (index != -1 && !cursor.isNull(index)) {
      model.responsejson = cursor.getString(index);
    } else {
      model.responsejson = null;
    }
  }

  @Override
  public final boolean exists(MyUserInfoForSelfModel model, DatabaseWrapper wrapper) {
    // Counts the rows that match the key; the result is true when at least one row matches.
    return new Select(Method.count()).from(MyUserInfoForSelfModel.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MyUserInfoForSelfModel model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key alone identifies a row, matching PRIMARY KEY(`type`) in the creation query.
    clause.and(MyUserInfoForSelfModel_Table.KEY.eq(model.type));
    return clause;
  }

  @Override
  public final MyUserInfoForSelfModel newInstance() {
    return new MyUserInfoForSelfModel();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final BaseProperty getProperty(String columnName) {
    return MyUserInfoForSelfModel_Table.getProperty(columnName);
  }

  @Override
  public final String getTableName() {
    // The backticks quote the name in the generated SQL.
    return "`MyUserInfoForSelfModel`";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without failing. An existing table keeps its old
    // columns, so a column added later would not reach it through this query alone.
    return "CREATE TABLE IF NOT EXISTS `MyUserInfoForSelfModel`(`type` TEXT,`responsejson` TEXT, PRIMARY KEY(`type`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // A plain INSERT fails on a duplicate type. Replacing a cached page comes from saving, which
    // runs an update when exists finds the key.
    return "INSERT INTO `MyUserInfoForSelfModel`(`type`,`responsejson`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists the same two columns in the same order, so either query takes the same binding.
    return "INSERT INTO `MyUserInfoForSelfModel`(`type`,`responsejson`) VALUES (?,?)";
  }
}
