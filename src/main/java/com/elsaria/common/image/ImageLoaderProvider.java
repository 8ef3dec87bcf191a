package com.elsaria.common.image;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Hands out the ImageLoader of a context.
 */
public class ImageLoaderProvider {

    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }
}
