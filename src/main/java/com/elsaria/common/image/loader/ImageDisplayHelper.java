package com.elsaria.common.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Shows local or remote images in views (through Glide).
 */
public class ImageDisplayHelper {

    /**
     * Cropped to the view with rounded corners of radius dp.
     */
    public static void display(Context context, String path, ImageView view, int radius) {
        Glide.with(context).load(path)
                .transform(new CenterCrop(), new RoundedCorners(ImageLoader.dpToPx(context, radius)))
                .into(view);
    }

    public static void loadImage(Context context, String path, ImageView view) {
        ImageLoader.loadImage(context, path, view);
    }
}
