/*
 * Maps ModelUserInputState objects to rows of the ModelUserInputState table, whose two columns are
 * a text userid, the primary key, and an integer state. Each overridden ModelAdapter hook forwards
 * to a public helper. putValues fills ContentValues, bindStatement fills the two placeholders of
 * the insert statement, and readCursor copies a row back into a model. buildPrimaryCondition
 * matches rows by userid for the primary-key clause and the existence check. Column names, order
 * and quoting come from ModelUserInputStateTable and the SQL strings below, so a new column has to
 * be added in all of them.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.mm.michat.common.model.ModelUserInputState;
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

public final class ModelUserInputStateAdapter extends ModelAdapter<ModelUserInputState> {

  /**
   * The holder is accepted, but only the database definition is passed to the superclass.
   */
  public ModelUserInputStateAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ModelUserInputState> getModelClass() {
    return com.mm.michat.common.model.ModelUserInputState.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ModelUserInputStateTable.getAllColumnProperties();
  }

  @Override
  public final String getTableName() {
    return "`ModelUserInputState`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      final com.mm.michat.common.model.ModelUserInputState model) {
    putValues(values, model);
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      final com.mm.michat.common.model.ModelUserInputState model) {
    putContentValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      final com.mm.michat.common.model.ModelUserInputState model, int start) {
    bindStatement(statement, model, start);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      final com.mm.michat.common.model.ModelUserInputState model) {
    bindStatement(statement, model);
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      final com.mm.michat.common.model.ModelUserInputState model) {
    readCursor(cursor, model);
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      final com.mm.michat.common.model.ModelUserInputState model) {
    return buildPrimaryCondition(model);
  }

  /**
   * A null userid is written as an explicit SQL NULL through putNull instead of being left out, so
   * the key is always present in values. State is always written.
   */
  public final void putValues(ContentValues values,
      final com.mm.michat.common.model.ModelUserInputState model) {
    if (model.userid != null) {
      values.put(ModelUserInputStateTable.userid.getCursorKey(), model.userid);
    } else {
      values.putNull(ModelUserInputStateTable.userid.getCursorKey());
    }
    values.put(ModelUserInputStateTable.stateColumn.getCursorKey(), model.state);
  }

  public final void putContentValues(ContentValues values,
      final com.mm.michat.common.model.ModelUserInputState model) {
    putValues(values, model);
  }

  /**
   * Statement parameters are 1-based and start is an offset. With start 0, userid goes to slot 1
   * and state to slot 2, the two ? of the insert query. A null userid binds NULL.
   */
  public final void bindStatement(DatabaseStatement statement,
      final com.mm.michat.common.model.ModelUserInputState model, int start) {
    if (model.userid != null) {
      statement.bindString(start + 1, model.userid);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.state);
  }

  public final void bindStatement(DatabaseStatement statement,
      final com.mm.michat.common.model.ModelUserInputState model) {
    bindStatement(statement, model, 0);
  }

  /**
   * Columns are looked up by name, so their order in the cursor does not matter. A column that is
   * absent (index -1) or NULL resets the field, userid to null and state to 0, instead of keeping
   * the model's old value.
   */
  public final void readCursor(Cursor cursor,
      final com.mm.michat.common.model.ModelUserInputState model) {
    int index_userid = cursor.getColumnIndex("userid");
    if (index_userid != -1 && !cursor.isNull(index_userid)) {
      model.userid = cursor.getString(index_userid);
    } else {
      model.userid = null;
    }
    int index_state = cursor.getColumnIndex("state");
    if (index_state != -1 && !cursor.isNull(index_state)) {
      model.state = cursor.getInt(index_state);
    } else {
      model.state = 0;
    }
  }

  @Override
  public final boolean exists(com.mm.michat.common.model.ModelUserInputState model,
      DatabaseWrapper wrapper) {
    return existsInDatabase(model, wrapper);
  }

  /**
   * Runs SELECT COUNT(*) with the userid condition, and any count above zero means the row exists.
   */
  public final boolean existsInDatabase(final com.mm.michat.common.model.ModelUserInputState model,
      DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(com.mm.michat.common.model.ModelUserInputState.class).where(buildPrimaryCondition(model)).count(wrapper) > 0;
  }

  /**
   * Matches on userid alone because it is the table's only primary key column. A null userid is
   * passed to eq as it is.
   */
  public final ConditionGroup buildPrimaryCondition(
      final com.mm.michat.common.model.ModelUserInputState model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ModelUserInputStateTable.userid.eq(model.userid));
    return clause;
  }

  @Override
  public final com.mm.michat.common.model.ModelUserInputState newInstance() {
    return createInstance();
  }

  public final com.mm.michat.common.model.ModelUserInputState createInstance() {
    return new com.mm.michat.common.model.ModelUserInputState();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ModelUserInputStateTable.getProperty(name);
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing table without error. The PRIMARY KEY on
    // userid is what buildPrimaryCondition relies on.
    return "CREATE TABLE IF NOT EXISTS `ModelUserInputState`(`userid` TEXT,`state` INTEGER, PRIMARY KEY(`userid`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column order here must match the slots bound in bindStatement.
    return "INSERT INTO `ModelUserInputState`(`userid`,`state`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ModelUserInputState`(`userid`,`state`) VALUES (?,?)";
  }
}
