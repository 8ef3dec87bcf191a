/*
 * Part of the stand-in for LitePal (not served by Maven Central): maps a model class to its SQLite table (the
 * lower-cased class name), creating it on first use. Columns are the lower-cased names of the String, int,
 * long, boolean, float and double fields; a field named id reads the primary key.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class ModelTable {

    private static final String ID = "id";

    private final String name;
    private final List<Field> fields = new ArrayList<>();

    private ModelTable(Class<?> modelClass) {
        name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        for (Class<?> type = modelClass; type != null && type != LitePalSupport.class && type != Object.class;
             type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only String, number and boolean fields become columns; a java.util.Date field,
                // which LitePal stores, is left out here and is neither saved nor read back.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && sqlType(field.getType()) != null) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
    }

    public static ModelTable of(Class<?> modelClass) {
        ModelTable table = new ModelTable(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name)
                .append(" (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : table.fields) {
            if (!isId(field)) {
                sql.append(", ").append(column(field)).append(' ').append(sqlType(field.getType()));
            }
        }
        // Runs on each call and creates the table on first use. An existing table keeps the
        // columns it was first made with, because nothing here adds columns for new fields,
        // whereas LitePal changes its tables when the configured database version goes up.
        LitePal.getDatabase().execSQL(sql.append(')').toString());
        return table;
    }

    public <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        List<T> rows = new ArrayList<>();
        Cursor cursor = LitePal.getDatabase().query(name, null, where(conditions), whereArgs(conditions),
                null, null, ID, limit);
        try {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(isId(field) ? ID : column(field));
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't build " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    public int update(ContentValues values, String[] conditions) {
        return LitePal.getDatabase().update(name, values, where(conditions), whereArgs(conditions));
    }

    public long insert(ContentValues values) {
        return LitePal.getDatabase().insert(name, null, values);
    }

    public ContentValues valuesOf(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                if (isId(field)) {
                    continue;
                }
                Object value = field.get(model);
                String column = column(field);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else {
            return cursor.getDouble(index);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static boolean isId(Field field) {
        return field.getName().equalsIgnoreCase(ID);
    }

    private static String column(Field field) {
        return field.getName().toLowerCase(Locale.ROOT);
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2
                ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
