package com.elsaria.common.image;

/**
 * Receives a loaded image.
 */
public interface ImageCallback<T> {
    void onLoaded(T data);
}
