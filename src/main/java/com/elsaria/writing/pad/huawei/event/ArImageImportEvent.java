package com.elsaria.writing.pad.huawei.event;

/**
 * An image URL to insert into the article editor.
 */
public class ArImageImportEvent {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
