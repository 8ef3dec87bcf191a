package com.elsaria.common.image;

/**
 * Told whether an image loaded into its view.
 */
public interface ImageLoadListener<T> {
    void onSuccess(T resource);

    void onFailed();
}
