/*
 * Stands in for LitePal (org.litepal.FluentQuery), which Maven Central does not serve: a query on the
 * conditions given to LitePal.where.
 */
package org.litepal;

import org.litepal.crud.ModelTable;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return ModelTable.of(modelClass).query(modelClass, conditions, null);
    }

    /**
     * The matching row with the lowest id, or null when none matches.
     */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = ModelTable.of(modelClass).query(modelClass, conditions, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
