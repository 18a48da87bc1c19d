// Replacement (small, working) for DBFlow's Condition: "column = value". The value is bound as a parameter;
// a null value is written as "= NULL", which matches no row, as in DBFlow.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public class Condition implements SQLOperator {

    private final NameAlias column;
    private String operation = "";
    private Object value;

    public static Condition column(NameAlias column) {
        return new Condition(column);
    }

    Condition(NameAlias column) {
        this.column = column;
    }

    public Condition eq(Object value) {
        this.operation = "=";
        this.value = value;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(column.getQuery()).append(operation);
        if (value == null) {
            query.append("NULL");
        } else {
            Object bound = value;
            TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
            if (converter != null) {
                bound = converter.getDBValue(value);
            }
            // This stub binds the value as a parameter, while DBFlow writes it into the SQL text
            // as an escaped literal.
            query.append('?');
            args.add(bound);
        }
    }
}
