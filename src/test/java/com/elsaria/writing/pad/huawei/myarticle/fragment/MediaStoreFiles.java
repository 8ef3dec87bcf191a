/*
 * Stands in for the device media store under the "media" authority, serving files a test
 * registered with MediaStoreFiles.add(). install() clears the shared static list and registers the
 * provider with Robolectric, so it must run before add(). Each install() wipes the earlier files.
 * query() reads that list, and the other provider operations do nothing.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's media store (authority "media") as the import screens query it: the files a test
 * put on external storage, each with its MIME type and folder; a "mime_type in (?,?)" selection
 * keeps the files of those types.
 */
public class MediaStoreFiles extends ContentProvider {

    /**
     * Shared by every query and every test in the JVM, and emptied only by install(). Rows keep
     * the order in which they were added.
     */
    private static final List<Map<String, Object>> FILES = new ArrayList<>();

    static void install() {
        FILES.clear();
        Robolectric.setupContentProvider(MediaStoreFiles.class, MediaStore.AUTHORITY);
    }

    static void add(File file, String mimeType) {
        Map<String, Object> row = new HashMap<>();
        String name = file.getName();
        // Ids start at 1 and follow the order of adding, so the first file is 1 and the second is
        // 2.
        row.put(MediaStore.MediaColumns._ID, FILES.size() + 1);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The name must contain a dot, or lastIndexOf gives -1 and substring throws; "page.jpg"
        // gives the title "page".
        row.put(MediaStore.MediaColumns.TITLE, name.substring(0, name.lastIndexOf('.')));
        row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // lastModified() is in milliseconds, and the store expects seconds.
        row.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        // The bucket id is the parent path's hash, so files in one folder share a bucket;
        // DCIM/Camera/IMG_1.jpg gets the display name "Camera" on the next line.
        row.put(MediaStore.Images.ImageColumns.BUCKET_ID, file.getParent().hashCode());
        row.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        FILES.add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean images = uri.getPath().contains("/images/");
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : FILES) {
            String mimeType = (String) row.get(MediaStore.MediaColumns.MIME_TYPE);
            // The selection text is ignored: any non-null selectionArgs count as the allowed MIME
            // types, and sortOrder is ignored too.
            if (images && !mimeType.startsWith("image/")
                    || selectionArgs != null && !Arrays.asList(selectionArgs).contains(mimeType)) {
                continue;
            }
            // A projection column the row lacks yields null, and a null projection fails at
            // MatrixCursor and projection.length.
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
