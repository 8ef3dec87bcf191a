/*
 * Lists .doc and .docx files from the external MediaStore Files table and wraps them in a success
 * Result. Each LocalWordBean gets the file path from the DATA column and takes its name from the
 * TITLE column.
 */
package com.galrofen.base.data.local;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.galrofen.base.data.bean.LocalWordBean;
import com.galrofen.base.http.result.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 本地word文档
 */
public class WordQuery<T> {


    public Result<T> queryWords(String path, final Context context) {
        return SuccessResponse.success(queryLocalWords(context));
    }

    /**
     * 读取本地word文档
     */
    private List<LocalWordBean> queryLocalWords(Context activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        // MimeTypeMap turns the extensions doc and docx into MIME types, which fill the two
        // placeholders of the IN clause. In the projection, index 0 is TITLE and index 1 is DATA.
        Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.TITLE, MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME},
                MediaStore.Files.FileColumns.MIME_TYPE + " in (? ,?)",
                new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"), MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")},
                null);
        List<LocalWordBean> files = new ArrayList();
        // ContentResolver.query can return null. In that case the loop is skipped and an empty
        // list is returned instead of throwing.
        while (cursor != null && cursor.moveToNext()) {
            LocalWordBean e = new LocalWordBean();
            e.setPath(cursor.getString(1));
            e.setName(cursor.getString(0));
            files.add(e);
        }
        if (cursor != null) {
            cursor.close();
        }
        return files;
    }

}
