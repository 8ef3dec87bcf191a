package com.galrofen.base.data.editor.util;

import android.graphics.Bitmap;

/**
 * 图片缩放
 */
public class BitmapUtils {

    /**
     * Scales to the given width, keeping the aspect ratio; a width of 0 or less (the editor is not
     * measured yet) keeps the bitmap as it is.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (width <= 0 || bitmap.getWidth() == width) {
            return bitmap;
        }
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
