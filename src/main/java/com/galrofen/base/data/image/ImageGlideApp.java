/*
 * Glide application module that keeps every default setting, overriding nothing.
 */
package com.galrofen.base.data.image;

public final class ImageGlideApp extends com.bumptech.glide.module.AppGlideModule {}
