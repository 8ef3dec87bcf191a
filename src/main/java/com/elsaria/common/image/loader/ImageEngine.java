package com.elsaria.common.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The loading behind com.galrofen.base.data.image.ImageLoader (through Glide).
 */
public class ImageEngine {

    public static void display(Context context, String url, ImageView view) {
        ImageLoader.loadImage(context, url, view);
    }

    /**
     * Cropped to a circle.
     */
    public static void displayRound(Context context, String url, ImageView view) {
        Glide.with(context).load(url).circleCrop().into(view);
    }

    public static void display(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    /**
     * Decoded at width x height dp and cropped to it; placeholder is the drawable shown while
     * loading and when there is no image (the callers pass a resource id there).
     */
    public static void displayWithSize(Context context, String url, int placeholder, ImageView view, int width, int height) {
        Glide.with(context).load(url)
                .placeholder(placeholder).error(placeholder)
                .override(ImageLoader.dpToPx(context, width), ImageLoader.dpToPx(context, height))
                .centerCrop()
                .into(view);
    }
}
