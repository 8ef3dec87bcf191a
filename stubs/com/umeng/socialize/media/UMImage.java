/*
 * Plain stand-in for Umeng share (com.umeng.socialize.media.UMImage), which Maven Central does not serve: the
 * image of a share.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
