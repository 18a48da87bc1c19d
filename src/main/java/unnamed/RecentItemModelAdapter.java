/*
 * DBFlow model adapter that lets RecentItemModel be queried and cleared as if it owned the
 * recent-search table. It wraps a SearchLabelBeanAdapter built on the same database definition and
 * forwards every schema, binding, existence and key call to it, so both adapters always share the
 * table name, creation and insert queries and columns. Only getModelClass and newInstance belong
 * to this class, which is why loaded rows come back as RecentItemModel objects.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * The recent-search table as ImageCacheDao reads and clears it (from RecentItemModel.class): the same table and
 * columns as {@link SearchLabelBeanAdapter}, with its rows loaded as RecentItemModel.
 */
public final class RecentItemModelAdapter extends ModelAdapter<RecentItemModel> {
    /**
     * Built once in the constructor and never replaced; every override below depends on it.
     */
    private final SearchLabelBeanAdapter table;

    public RecentItemModelAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Receives the same holder and database definition, so the wrapped adapter works on the
        // very database this adapter is registered with.
        table = new SearchLabelBeanAdapter(holder, databaseDefinition);
    }

    @Override
    public Class<RecentItemModel> getModelClass() {
        return RecentItemModel.class;
    }

    @Override
    public String getTableName() {
        return table.getTableName();
    }

    @Override
    public String getCreationQuery() {
        return table.getCreationQuery();
    }

    @Override
    public String getInsertStatementQuery() {
        return table.getInsertStatementQuery();
    }

    @Override
    public String getCompiledStatementQuery() {
        return table.getCompiledStatementQuery();
    }

    @Override
    public IProperty[] getAllColumnProperties() {
        return table.getAllColumnProperties();
    }

    @Override
    public BaseProperty getProperty(String columnName) {
        return table.getProperty(columnName);
    }

    @Override
    public RecentItemModel newInstance() {
        // Queries through this adapter create the subclass; loadFromCursor then fills it through
        // the base adapter, which works because RecentItemModel is a SearchLabelBean.
        return new RecentItemModel();
    }

    @Override
    public void loadFromCursor(Cursor cursor, RecentItemModel model) {
        // Fills only the columns the base adapter knows, so key, selected, type and status stay at
        // their defaults (selected stays "0") on every loaded row.
        table.loadFromCursor(cursor, model);
    }

    @Override
    public void bindToInsertValues(ContentValues values, RecentItemModel model) {
        table.bindToInsertValues(values, model);
    }

    @Override
    public void bindToContentValues(ContentValues values, RecentItemModel model) {
        table.bindToContentValues(values, model);
    }

    @Override
    public void bindToInsertStatement(DatabaseStatement statement, RecentItemModel model, int start) {
        table.bindToInsertStatement(statement, model, start);
    }

    @Override
    public void bindToStatement(DatabaseStatement statement, RecentItemModel model) {
        table.bindToStatement(statement, model);
    }

    @Override
    public boolean exists(RecentItemModel model, DatabaseWrapper wrapper) {
        // Existence and the primary-key clause come from the base adapter, so a RecentItemModel
        // and a SearchLabelBean with the same key count as the same row.
        return table.exists(model, wrapper);
    }

    @Override
    public ConditionGroup getPrimaryConditionClause(RecentItemModel model) {
        return table.getPrimaryConditionClause(model);
    }
}
