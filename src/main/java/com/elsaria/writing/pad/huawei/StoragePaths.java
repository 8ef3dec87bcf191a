/*
 * Holds fixed external-storage directory paths, computed once when the class loads, and a helper
 * that extracts a file extension.
 */
package com.elsaria.writing.pad.huawei;

import android.os.Environment;

import java.io.File;

/**
 * 常用的文件路径
 */
public final class StoragePaths {

    private static final String rootDir = Environment.getExternalStorageDirectory().getPath();
    public static final String photoUploadDir = rootDir + "/a_upload_photos/";
    public static final String webCacheDir = rootDir + "/app_web_cache/";
    public static final String cameraDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Camera/";


    /**
     * Only the last path segment is checked, so a dot in a directory name is ignored; e.g.
     * "dir/a.jpg" gives "jpg", while ".nomedia" or a name with no dot gives an empty string.
     */
    public static String getFileExtension(String fullName) {
        String extension = "";
        String fileName = new File(fullName).getName();
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex > 0) {
            extension = fileName.substring(dotIndex + 1);
        }
        return extension;
    }
}
