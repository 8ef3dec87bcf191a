/*
 * A minimal content provider that keeps inserted image rows in a list and answers every query from
 * it.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for a test: images inserted as rows (the file a test wrote) and queried
 * back with the columns asked for. Robolectric has no MediaStore provider.
 */
public class MediaImages extends ContentProvider {

    /**
     * Rows in insertion order; a row's _ID is its position plus one.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Copies the values, gives the row the next id and returns the URI with that id appended: the
     * first insert gets _ID 1 and uri/1, the second _ID 2 and uri/2.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.Images.Media._ID, rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /**
     * Returns every row in insertion order, ignoring selection and sort order; a column a row
     * lacks comes back null. The projection must be non-null, since its length sizes each row.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /**
     * Delete and update change nothing and report zero rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
