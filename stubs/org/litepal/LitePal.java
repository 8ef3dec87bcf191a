/*
 * Stands in for LitePal (org.litepal.LitePal), which Maven Central does not serve: an ORM on Android's
 * SQLite. One table per model class, columns named by the lower-cased field names, an id primary key;
 * conditions are a where clause with ? placeholders followed by its values, bound as SQL parameters.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.ModelTable;

public class LitePal {

    private static final String DATABASE_NAME = "litepal.db";

    private static SQLiteOpenHelper openHelper;

    public static void initialize(Context context) {
        openHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * Sets the given columns on every row of the model's table that matches the conditions and
     * returns how many rows changed.
     */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return ModelTable.of(modelClass).update(values, conditions);
    }
}
