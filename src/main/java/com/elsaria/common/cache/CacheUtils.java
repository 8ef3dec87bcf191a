/*
 * Measures, formats and clears the folder Glide uses as its default disk cache inside the app's
 * cache directory. The size is the sum of the lengths of every file found by walking that folder
 * recursively, and formatSize turns a byte count into a two-decimal string with a B, KB, MB, GB or
 * TB suffix. Clearing deletes the folder's direct entries only.
 */
package com.elsaria.common.cache;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears Glide's disk cache folder under the app cache directory.
 */
public class CacheUtils {
    /**
     * 获取缓存的字节大小
     **/
    public static long getDiskCacheSize(Context context) {
        long cacheSize = 0;
        // The folder is rebuilt from the application context's cache directory here and again in
        // deleteDiskCacheFiles, so both methods act on the same path.
        File cacheDir = new File(context.getApplicationContext().getCacheDir().getAbsoluteFile() + File.separator + DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);

        // A cache folder that was never created reports 0 bytes.
        if (cacheDir.exists()) {
            cacheSize = getFileSize(cacheDir);
        }
        return cacheSize;
    }

    public static long getFileSize(File f) {
        Log.e("绝对目录-->", f.getAbsolutePath());
        long size = 0;
        // If listFiles fails, the exception is caught and only the bytes summed so far at this
        // level are returned, so a directory that cannot be listed adds 0 to its parent.
        try {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化
     */
    public static final String formatSize(double v) {
        // Values below 1024 keep the raw double, e.g. 512 becomes "512.0B". Larger values are
        // divided by 1024 per step: 1536 gives 1.5, which is rounded half-up to "1.50KB"; 5242880
        // gives 5120 and then 5, so "5.00MB".
        if (v < 1024) return v + "B";
        v /= 1024;
        if (v < 1024) {
            return new BigDecimal(Double.toString(v)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        v /= 1024;
        if (v < 1024) {
            return new BigDecimal(Double.toString(v)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        v /= 1024;
        if (v < 1024) {
            return new BigDecimal(Double.toString(v)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        v /= 1024;
        return new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 删除目录下的文件
     */
    private static void deleteChildren(File directory) {
        if (null != directory && directory.exists() && directory.isDirectory()) {
            // File.delete cannot remove a directory that still has contents, so subfolders with
            // files in them stay in place.
            for (File item : directory.listFiles()) item.delete();
        }
    }

    public static final String getFormattedDiskCacheSize(Context context) {
        return CacheUtils.formatSize(getDiskCacheSize(context));
    }

    public static final long getCacheSize(Context context) {
        return getDiskCacheSize(context);
    }

    /**
     * 清除 Glide 缓存
     */
    public static final void clearCache(Context context) {
        deleteDiskCacheFiles(context);
    }

    public static void deleteDiskCacheFiles(Context ctx) {
        File cacheDir = new File(ctx.getApplicationContext().getCacheDir().getAbsoluteFile() + File.separator + DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
        CacheUtils.deleteChildren(cacheDir);
    }
}
