package com.torletor.share;

import android.graphics.Bitmap;

/**
 * Share thumbnails: the platforms take only small images.
 */
public class BitmapUtil {

    private static final int THUMB_SIZE = 150;

    /**
     * Scales the bitmap down so that its longer side is at most 150 pixels.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= THUMB_SIZE) {
            return bitmap;
        }
        float scale = (float) THUMB_SIZE / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
