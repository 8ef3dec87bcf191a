/*
 * Stands in for LitePal (org.litepal.crud.LitePalSupport), which Maven Central does not serve: the base class
 * of the app's model classes.
 */
package org.litepal.crud;

public class LitePalSupport {

    /**
     * Writes this object's fields to every row that matches the conditions, or inserts a new row
     * when none matches (or no conditions are given). False when the insert fails.
     */
    public boolean saveOrUpdate(String... conditions) {
        ModelTable table = ModelTable.of(getClass());
        if (conditions.length > 0 && table.update(table.valuesOf(this), conditions) > 0) {
            return true;
        }
        return table.insert(table.valuesOf(this)) != -1;
    }
}
