/*
 * Static helpers that each start one Glide request tied to the given context and send the result
 * to an ImageView or a callback. Radii and placeholders go through the same CenterCrop then
 * RoundedCorners chain in both rounded loaders, with the radius turned from dp to pixels by
 * dpToPx. dpToPx is package-private and is also used by ImageDisplayHelper and ImageEngine in this
 * package.
 */
package com.elsaria.common.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.elsaria.common.image.ImageCallback;
import com.elsaria.common.image.ImageLoadListener;

/**
 * Loads images from urls into views (through Glide); radii are in dp.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /**
     * Rounded corners of radius dp; the placeholder shows while loading and when loading fails.
     */
    public static void loadImage(Context context, String url, ImageView view, int radius, int placeholder) {
        // The crop runs before the rounding, so the corners are cut on the picture already fitted
        // to the view's bounds rather than on the full image.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(dpToPx(context, radius)))
                .placeholder(placeholder).error(placeholder)
                .into(view);
    }

    /**
     * As loadImage, and tells the listener the outcome.
     */
    public static void load(Context context, String url, ImageView view, int radius, int placeholder,
                            final ImageLoadListener<Drawable> listener) {
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(dpToPx(context, radius)))
                .placeholder(placeholder).error(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.onFailed();
                        // Returning false leaves the failure to Glide, which still puts the error
                        // placeholder into the view after the listener has heard.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        listener.onSuccess(resource);
                        // Returning false lets Glide set the drawable into the view itself; true
                        // would leave the view unchanged.
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * Decodes the image at the given size (pixels); nothing is reported when it fails.
     */
    public static void loadBitmap(Context context, String url, int width, int height, final ImageCallback<Bitmap> callback) {
        // The target decodes to the given width and height, has no view, and only its success
        // callback is overridden.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
            }
        });
    }

    /**
     * Rounds to the nearest pixel but never below 1, e.g. 10 dp at density 1.5 gives 15 px, and 0
     * dp gives 1 rather than 0.
     */
    static int dpToPx(Context context, int dp) {
        return Math.max(1, Math.round(dp * context.getResources().getDisplayMetrics().density));
    }
}
