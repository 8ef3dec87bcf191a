/*
 * One mutable string field, null until setImageUrl stores the value it is given.
 */
package com.elsaria.writing.pad.huawei.event;

/**
 * The user's head image changed.
 */
public class ImagePhotoEvent {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
