package com.elsaria.common.image;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Image requests bound to one context's lifecycle (through Glide).
 */
public class ImageLoader {
    private final RequestManager requestManager;

    ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * Starts a request that decodes to a Bitmap.
     */
    public RequestBuilder<Bitmap> asBitmap() {
        return requestManager.asBitmap();
    }
}
